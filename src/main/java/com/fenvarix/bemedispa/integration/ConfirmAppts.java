/*
 * On every resume, GetAppts fetches the client's appointments for the saved slc_id. It rebuilds
 * two parallel lists in the same order: appts, holding MillObj rows, and rows, the text the
 * ListView shows. Because the two line up, a tap at position n hands appts[n] to ApptDesc. The
 * fetch also sets the static isMillorBiz and ApptisEmpty, and the four buttons go on to other
 * account screens through onClick.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.header.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in account screen: the client's confirmed appointments (URL_SLC_APPTS, as the home's
 * check-in fetches them), each opening ApptDesc, and the ways on: manage the appointments
 * (MillList), pending requests, my profile, beverages. The login and the appointment fetches set
 * the shared fields: the client's ids, whether the booking system is Millennium/Biz (isMillorBiz),
 * and ApptisEmpty, which (as its setters use it) is true when the client HAS appointments.
 */
public class ConfirmAppts extends Activity implements View.OnClickListener {

	public static String clientId = "";
	public static String client_slcid = "";
	public static boolean isMillorBiz = false;
	public static boolean ApptisEmpty = false;

	TextView emptyTv;
	ListView apptsList;
	List<MillObj> appts = new ArrayList<MillObj>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This clears any earlier request to come back here after login.
		Keys.IS_MY_ACCOUNT_CLICKED = false;
		setContentView(R.layout.confirm_appts);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "MY ACCOUNT");

		emptyTv = (TextView) findViewById(R.id.emptyTv);
		apptsList = (ListView) findViewById(R.id.apptsList);
		apptsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passed through ApptDesc's static field, so it must be set before startActivity.
				ApptDesc.obj = appts.get(position);
				startActivity(new Intent(ConfirmAppts.this, ApptDesc.class));
			}
		});

		((Button) findViewById(R.id.confirmedappts)).setOnClickListener(this);
		((Button) findViewById(R.id.pendingrequest)).setOnClickListener(this);
		((Button) findViewById(R.id.myaccount)).setOnClickListener(this);
		((Button) findViewById(R.id.beverages)).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, not only on creation, so the list refreshes after
		// changes made elsewhere.
		new GetAppts().execute();
	}

	class GetAppts extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return new ServerMethod().getSlcAppts(ConfirmAppts.this, Globals.URL_SLC_APPTS,
					Globals.loadPreferences(ConfirmAppts.this, "slc_id"));
		}

		@Override
		protected void onPostExecute(String result) {
			// Cleared before parsing so a refresh replaces the list rather than adding to it.
			appts.clear();
			List<String> rows = new ArrayList<String>();
			try {
				JSONObject obj = new JSONObject(result);
				if (obj.getBoolean("status")) {
					String type = obj.optString("appt_type");
					// Only "mill" or "biz", in any case, set it true; any other type, including
					// none, sets it false.
					isMillorBiz = type.equalsIgnoreCase("mill") || type.equalsIgnoreCase("biz");
					JSONArray array = obj.getJSONArray("appointments");
					// Counts every returned appointment, including those skipped below; when
					// status is false, this flag and isMillorBiz keep their earlier values.
					ApptisEmpty = array.length() > 0;
					// A time of "15:30" comes out as "03:30 PM", after the day, the short month
					// name and the year.
					SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy HH:mm");
					SimpleDateFormat out = new SimpleDateFormat("dd MMM, yyyy hh:mm a");
					for (int i = 0; i < array.length(); i++) {
						JSONObject a = array.getJSONObject(i);
						// Only rows whose service_type is S, in any case, are listed.
						if (!a.optString("service_type").equalsIgnoreCase("S"))
							continue;
						MillObj m = new MillObj();
						m.apptService = a.getString("service");
						m.empName = a.getString("emp");
						// A row that fails to parse ends the loop in the catch below. Rows before
						// it stay listed, and appts and rows still match, because both are added
						// only after parsing succeeds.
						m.date = in.parse(a.getString("date") + " " + a.getString("time"));
						m.apptDate = out.format(m.date);
						appts.add(m);
						rows.add(m.apptService + "\n" + m.apptDate);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The empty message shows whenever nothing was listed, whether because there were no
			// appointments, the status was false or parsing failed.
			emptyTv.setVisibility(appts.isEmpty() ? View.VISIBLE : View.GONE);
			apptsList.setAdapter(new ArrayAdapter<String>(ConfirmAppts.this, android.R.layout.simple_list_item_1, rows));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirmedappts:
				startActivity(new Intent(this, MillList.class));
				break;
			case R.id.pendingrequest:
				// Set before starting AppointmentList so the flag is in place when that screen
				// runs.
				AppointmentList.shouldShowAlert = 1;
				startActivity(new Intent(this, AppointmentList.class));
				break;
			case R.id.myaccount:
				startActivity(new Intent(this, MyProfile.class));
				break;
			case R.id.beverages:
				startActivity(new Intent(this, BevarageList.class));
				break;
		}
	}
}
