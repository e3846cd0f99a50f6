/*
 * Shows a chosen service, provider and time slot and books it with the server, or, when handed an
 * appointment in "millObj", lets the user pick a new date and one of that day's free times before
 * booking. onCreate fills the screen from either the appointment or the intent extras and wires
 * the date picker, the time list and the book button. Times reloads the free times whenever the
 * date changes and resets the shared slot and times fields. Book posts the slot, may cancel the
 * rescheduled appointment, and reports the outcome in a dialog.
 */
package com.fenvarix.bemedispa.bookonline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.MillList;
import com.fenvarix.bemedispa.integration.MillObj;
import com.fenvarix.utilslib.Utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The classic booking confirmation: shows the service, provider and time chosen on BookOnline
 * ("service_name", "emp_name", "slot") and books it (URL_BOOK). MillList opens it, for a result
 * (request 111, RESULT_OK when booked), to rebook ("is_rebook") or reschedule ("is_reschedule",
 * "isPaymentModeToReschedule") the appointment in "millObj": it shows that appointment and the
 * free times of its service and provider on the picked date, and books the one tapped; a
 * rescheduled appointment is then cancelled.
 */
public class BookConfirm extends Activity {

	/**
	 * isRebook only changes the header title in this class, while isReschedule also decides
	 * whether Book cancels millObj after booking.
	 */
	boolean isRebook, isReschedule, isPaymentModeToReschedule;
	MillObj millObj;
	/**
	 * The slot to book: it is set from the "slot" extra or from a tapped time, and cleared
	 * whenever times reload, so a null slot makes the book button ask for a time.
	 */
	JSONObject slot;
	/**
	 * Built from the same parsed reply, in the same order, as the list's adapter, so a tapped
	 * row's position indexes the matching slot here.
	 */
	List<JSONObject> times = new ArrayList<JSONObject>();
	TextView dateTv;
	DatePicker datePicker;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_confirm);

		isRebook = getIntent().getBooleanExtra("is_rebook", false);
		isReschedule = getIntent().getBooleanExtra("is_reschedule", false);
		isPaymentModeToReschedule = getIntent().getBooleanExtra("isPaymentModeToReschedule", false);
		millObj = (MillObj) getIntent().getSerializableExtra("millObj");

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, isReschedule ? "RESCHEDULE" : (isRebook ? "REBOOK" : "BOOK ONLINE"));
		dateTv = (TextView) findViewById(R.id.date);
		list = (ListView) findViewById(R.id.listview);
		datePicker = (DatePicker) findViewById(R.id.date_picker);

		if (millObj != null) {
			((TextView) findViewById(R.id.service_name)).setText(millObj.getApptService());
			dateTv.setText(millObj.getTime());
			((TextView) findViewById(R.id.location)).setText(millObj.getLocation());
			datePicker.setVisibility(View.VISIBLE);
			// A second before now, so today stays selectable but earlier days cannot be picked.
			datePicker.setMinDate(System.currentTimeMillis() - 1000);
			// Re-initialises at the picker's current date only to attach the listener; every later
			// date change starts a fresh Times load.
			datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
					new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year, int month, int day) {
							new Times().execute();
						}
					});
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					slot = times.get(position);
					dateTv.setText(slot.optString("ddate") + " at " + slot.optString("cstarttime"));
				}
			});
			// Loads the free times for the initial date before the user changes anything.
			new Times().execute();
		} else {
			((TextView) findViewById(R.id.service_name)).setText(getIntent().getStringExtra("service_name"));
			((TextView) findViewById(R.id.provider)).setText("Service Provider: " + getIntent().getStringExtra("emp_name"));
			// A missing or malformed "slot" extra leaves slot null, so the book button shows
			// "Please select a time." instead of posting.
			try {
				slot = new JSONObject(getIntent().getStringExtra("slot"));
				dateTv.setText(slot.optString("ddate") + " at " + slot.optString("cstarttime"));
			} catch (Exception e) {
				slot = null;
			}
		}

		findViewById(R.id.book).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (slot == null)
					Utils.showIosAlert(BookConfirm.this, "", "Please select a time.");
				else
					new Book().execute();
			}
		});
	}

	/** The free times of the appointment's service with its provider on the picked date. */
	class Times extends AsyncTask<Void, Void, String> {
		/**
		 * Captured when the task is created, so onPostExecute can tell whether the picker has
		 * moved on since the request was made.
		 */
		String date = BookOnline.date(datePicker);

		@Override
		protected void onPreExecute() {
			// Clearing the selection and the list first means a time from the previous date can't
			// be booked while the new date loads.
			slot = null;
			times = new ArrayList<JSONObject>();
			list.setAdapter(null);
		}

		@Override
		protected String doInBackground(Void... voids) {
			// A null or empty staff id is sent as "0".
			String staff = millObj.getStaff_id();
			return BookOnline.timings(BookConfirm.this, millObj.getService_id(),
					staff != null && staff.length() > 0 ? staff : "0", date);
		}

		@Override
		protected void onPostExecute(String reply) {
			// A reply for a date that is no longer picked is dropped, so quick date changes can't
			// show the wrong day's times.
			if (!date.equals(BookOnline.date(datePicker)))
				return;
			times = BookOnline.parse(BookConfirm.this, reply, "timings");
			List<String> names = new ArrayList<String>();
			for (JSONObject o : times)
				names.add(o.optString("ddate") + " at " + o.optString("cstarttime"));
			list.setAdapter(new ArrayAdapter<String>(BookConfirm.this, R.layout.selectedslot, R.id.textView1, names));
		}
	}

	/** Books the slot for the logged-in client, as the newer design's review does. */
	class Book extends AsyncTask<Void, Void, String> {
		boolean oldCancelled;
		@Override
		protected String doInBackground(Void... voids) {
			// Every booking field comes from the slot's own JSON keys; missing keys are sent as
			// empty strings through optString.
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("ServiceIds", slot.optString("iservid")));
			pairs.add(new BasicNameValuePair("EmployeeIds", slot.optString("iempid")));
			pairs.add(new BasicNameValuePair("StartLength", slot.optString("nstartlen")));
			pairs.add(new BasicNameValuePair("GapLength", slot.optString("ngaplen")));
			pairs.add(new BasicNameValuePair("FinishLength", slot.optString("nfinishlen")));
			pairs.add(new BasicNameValuePair("AppointmentType", slot.optString("iappttype")));
			pairs.add(new BasicNameValuePair("CheckInTime", slot.optString("cmstarttime")));
			pairs.add(new BasicNameValuePair("CheckOutTime", slot.optString("cmfinishtime")));
			pairs.add(new BasicNameValuePair("ResourceId", slot.optString("isresourceid")));
			pairs.add(new BasicNameValuePair("Genderid", slot.optString("isgenderid")));
			pairs.add(new BasicNameValuePair("AppointmentDate", slot.optString("ddate")));
			pairs.add(new BasicNameValuePair("ClientId", Globals.loadPreferences(BookConfirm.this, "client_id")));
			pairs.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
			String reply = ServerMethod.bookAppt(Globals.URL_BOOK, pairs);
			// Runs on the background thread right after booking; only a reschedule passes millObj,
			// so plain and rebooked bookings give null here.
			oldCancelled = MillList.cancelRescheduled(BookConfirm.this, reply, isReschedule ? millObj : null);
			return reply;
		}

		@Override
		protected void onPostExecute(String reply) {
			try {
				// A null or non-JSON reply, or a success reply without "AppointmentId", throws and
				// lands in the generic "try again" alert.
				JSONObject jo = new JSONObject(reply);
				if (jo.getInt("status") == 1) {
					new AlertDialog.Builder(BookConfirm.this).setCancelable(false)
							.setMessage("Thank you. Your appointment has been booked. Your booking Id# " + jo.getString("AppointmentId") + (oldCancelled ? "" : MillList.OLD_NOT_CANCELLED))
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// RESULT_OK is set only after the user dismisses the success
									// dialog, so the list that opened this screen sees the booking
									// only then.
									setResult(RESULT_OK);
									finish();
								}
							}).show();
					return;
				}
				// A failed booking shows the reply's "msg", falling back to its "message".
				Utils.showIosAlert(BookConfirm.this, "", jo.optString("msg", jo.optString("message")));
			} catch (Exception e) {
				Utils.showIosAlert(BookConfirm.this, "", "Please try again later");
			}
		}
	}
}
