package com.fenvarix.bemedispa.newbookonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.utilslib.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book online, provider step (after ScrollService): loads the providers of every service in
 * ServiceGlobals.savedList (one EmployeeBean per service, its "employees" JSON for the picker of
 * ServiceProviderAdapter / AddStaffAdapter). Next loads the available time slots of the chosen
 * services, add-ons and providers into BookingDateTime.timeslist and opens BookingDateTime.
 */
public class ServiceProviders extends Activity {

	/** The adapter on screen; AddStaffAdapter refreshes it after a pick. */
	public static ServiceProviderAdapter adapter;

	ListView providerList;
	TextView nextTV, cancel, title;
	LinearLayout abt_back;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_providers);

		pd = new ProgressDialog(ServiceProviders.this);
		pd.setMessage("Loading Service Providers..");
		pd.setCancelable(false);

		providerList = (ListView) findViewById(R.id.providerlist);
		title = (TextView) findViewById(R.id.title);
		nextTV = (TextView) findViewById(R.id.nextTV);
		cancel = (TextView) findViewById(R.id.cancel);
		abt_back = (LinearLayout) findViewById(R.id.abt_back);

		abt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ServiceProviders.this, SpaHomeNav.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
			}
		});

		nextTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every saved service needs a provider ("No Preference" counts) before the slots
				// can be asked for.
				for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {
					String staffname = ServiceGlobals.savedList.get(i).staffname;
					if (staffname == null || staffname.equals("")) {
						Utils.showIosAlert(ServiceProviders.this, "", "Please select a Service Provider for " + ServiceGlobals.savedList.get(i).NAME);
						return;
					}
				}
				new TimingsAsync().execute();
			}
		});

		new ProvidersAsync().execute();
	}

	/**
	 * One providers call per saved service; the bean keeps that service's "employees" array as
	 * text, as ServiceProviderAdapter parses it.
	 */
	class ProvidersAsync extends AsyncTask<Void, Void, ArrayList<EmployeeBean>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
		}

		@Override
		protected ArrayList<EmployeeBean> doInBackground(Void... voids) {
			ArrayList<EmployeeBean> list = new ArrayList<EmployeeBean>();
			String url = "https://booking.example/API/serviceproviders/" + Globals.SALON_ID;
			for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {
				DataUpdateBean saved = ServiceGlobals.savedList.get(i);
				EmployeeBean bean = new EmployeeBean();
				bean.serviceId = saved.ID;
				bean.serviceName = saved.NAME;
				bean.employees = "[]";
				bean.isShow = false;
				bean.isSelect = false;
				String response = ServerMethod.getServiceProviders(url, saved.ID);
				try {
					JSONObject jo = new JSONObject(response);
					if (jo.getString("status").equals("1")) {
						bean.employees = jo.getJSONArray("employees").toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				list.add(bean);
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<EmployeeBean> list) {
			super.onPostExecute(list);
			pd.dismiss();
			adapter = new ServiceProviderAdapter(ServiceProviders.this, list);
			providerList.setAdapter(adapter);
		}
	}

	/**
	 * Asks for the time slots of the saved services and their add-ons, in the order SericeRivision
	 * lists them (a service, then its add-ons, which go with the service's provider), from today
	 * on. The slots replace BookingDateTime.timeslist.
	 */
	class TimingsAsync extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.setMessage("Loading available times..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... voids) {
			StringBuilder serviceIds = new StringBuilder("");
			StringBuilder employeeIds = new StringBuilder("");
			for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {
				DataUpdateBean saved = ServiceGlobals.savedList.get(i);
				append(serviceIds, saved.ID);
				append(employeeIds, saved.staffid);
				for (int k = 0; k < saved.maddonlist.size(); k++) {
					append(serviceIds, saved.maddonlist.get(k).addonId);
					append(employeeIds, saved.staffid);
				}
			}

			Calendar now = Calendar.getInstance();
			String fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
			String time = new SimpleDateFormat("HH:mm", Locale.US).format(now.getTime());

			String url = "https://booking.example/API/bookingtimings/" + Globals.SALON_ID;
			return ServerMethod.getbookingTimings1(url, employeeIds.toString(), serviceIds.toString(),
					fromDate, fromDate, TimeZone.getDefault().getID(), time, "", "",
					Globals.loadPreferences(ServiceProviders.this, "client_id"),
					Globals.loadPreferences(ServiceProviders.this, "slc_id"), Globals.SALON_ID);
		}

		void append(StringBuilder sb, String value) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append(value);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			pd.setMessage("Loading Service Providers..");
			Log.d("VRV", "timings :: " + result);
			try {
				JSONObject jo = new JSONObject(result);
				if (jo.getString("status").equals("1")) {
					BookingDateTime.timeslist.clear();
					JSONArray timings = jo.getJSONArray("timings");
					for (int i = 0; i < timings.length(); i++) {
						JSONObject slot = timings.getJSONObject(i);
						TimeSlotBean bean = new TimeSlotBean();
						bean.ddate = slot.getString("ddate");
						bean.cstarttime = slot.getString("cstarttime");
						bean.nchoiceno = slot.getString("nchoiceno");
						bean.iservid = slot.getString("iservid");
						bean.iempid = slot.getString("iempid");
						bean.nstartlen = slot.getString("nstartlen");
						bean.ngaplen = slot.getString("ngaplen");
						bean.nfinishlen = slot.getString("nfinishlen");
						bean.iappttype = slot.getString("iappttype");
						bean.cmstarttime = slot.getString("cmstarttime");
						bean.cmfinishtime = slot.getString("cmfinishtime");
						bean.isresourceid = slot.getString("isresourceid");
						bean.isgenderid = slot.getString("isgenderid");
						bean.selectedtime = bean.ddate + " at " + bean.cstarttime;
						bean.selectedChoice = bean.nchoiceno;
						bean.isShow = false;
						BookingDateTime.timeslist.add(bean);
					}
					startActivity(new Intent(ServiceProviders.this, BookingDateTime.class));
				} else {
					Utils.showIosAlert(ServiceProviders.this, "", jo.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlert(ServiceProviders.this, "", "Please try again later");
			}
		}
	}
}
