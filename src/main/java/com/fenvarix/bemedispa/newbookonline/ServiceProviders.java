/*
 * Loads the staff who can perform each service the customer already chose and shows them as one
 * list to pick from. Next moves on to date and time only when every service has a provider.
 * ProvidersAsync runs once from onCreate behind a progress dialog and builds one EmployeeBean per
 * entry of the shared ServiceGlobals.savedList, in the same order. It publishes the adapter
 * through the static field so other classes can refresh it. Next reads each chosen provider back
 * from the savedList entries.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book online, provider step (after ScrollService): loads the providers of every service in
 * ServiceGlobals.savedList (one EmployeeBean per service, its "employees" JSON for the picker of
 * ServiceProviderAdapter / AddStaffAdapter). Next opens BookingDateTime, which loads the time
 * slots of the chosen services, add-ons and providers for the date picked there.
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

		// The dialog cannot be cancelled, so the list cannot be used until the call for every
		// service has returned.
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
				// NEW_TASK together with CLEAR_TASK drops the whole booking flow, so pressing back
				// on the home screen cannot return to it.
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
					// Null or empty counts as not chosen. Only the first such service is named,
					// and the loop stops there, so at most one alert shows per tap.
					if (staffname == null || staffname.equals("")) {
						Utils.showIosAlert(ServiceProviders.this, "", "Please select a Service Provider for " + ServiceGlobals.savedList.get(i).NAME);
						return;
					}
				}
				startActivity(new Intent(ServiceProviders.this, BookingDateTime.class));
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
			// The salon id is part of the path and is the same for every call; each service's id
			// is passed to getServiceProviders on its own.
			String url = "https://booking.example/API/serviceproviders/" + Globals.SALON_ID;
			for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {
				DataUpdateBean saved = ServiceGlobals.savedList.get(i);
				EmployeeBean bean = new EmployeeBean();
				bean.serviceId = saved.ID;
				bean.serviceName = saved.NAME;
				// These defaults let the row show an empty picker when the reply is not JSON or
				// its status is not "1".
				bean.employees = "[]";
				bean.isShow = false;
				bean.isSelect = false;
				String response = ServerMethod.getServiceProviders(url, saved.ID);
				try {
					JSONObject jo = new JSONObject(response);
					// status is compared as the text "1"; a missing status or employees key throws
					// JSONException, and the defaults are kept.
					if (jo.getString("status").equals("1")) {
						bean.employees = jo.getJSONArray("employees").toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The bean is added even when the call failed, so list index i always matches
				// savedList index i.
				list.add(bean);
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<EmployeeBean> list) {
			super.onPostExecute(list);
			pd.dismiss();
			// The static field is assigned before setAdapter, so once loading ends it always
			// refers to the adapter on screen.
			adapter = new ServiceProviderAdapter(ServiceProviders.this, list);
			providerList.setAdapter(adapter);
		}
	}
}
