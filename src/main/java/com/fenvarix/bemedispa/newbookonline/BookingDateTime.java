/*
 * Picks a date, fetches the free times for everything in the cart on that date, and moves the
 * chosen time to the review step. onCreate reads the intent flags and, for a rebook or reschedule,
 * replaces the cart with that one service before the first load. Each date change goes through
 * loadSlots, which resets the shared static choice fields and starts a TimingsAsync. The task
 * sends parallel comma lists of service and employee ids, then parses the reply into all slots
 * plus one representative row per choice. Next copies the chosen choice's slots to timeslist; a
 * RESULT_OK from the review closes this screen with the same result.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.MillObj;
import com.fenvarix.utilslib.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book online, date and time step: the date picked (selectedGridDate) and the times free on it,
 * loaded again from the booking-timings call whenever the date changes, for the services, add-ons
 * and providers of ServiceGlobals.savedList. SelectedSlotAdapter shows one row per choice of time
 * and publishes the chosen one (selectedString, selectedChoice); Next keeps that choice's slots in
 * timeslist, in savedList order as SericeRivision reads them, and goes to the review. MillList also
 * opens it to rebook ("isToReebook") or reschedule ("isToReschedule", "isPaymentModeToReschedule")
 * the appointment in "millObj" (its service and provider become the saved service), for a result
 * (RESULT_OK when booked).
 */
public class BookingDateTime extends Activity {

	/**
	 * Static and read by SericeRivision; filled only by Next and cleared first, so repeated
	 * presses never pile up slots.
	 */
	public static List<TimeSlotBean> timeslist = new ArrayList<TimeSlotBean>();
	/**
	 * Written by SelectedSlotAdapter; "" means nothing is chosen and blocks Next.
	 */
	public static String selectedChoice = "";
	public static String selectedString = "";
	/**
	 * Text of the form "yyyy-MM-dd"; also identifies the newest request so older replies are
	 * ignored.
	 */
	public static String selectedGridDate = "";
	/** The appointment being rescheduled; the review cancels it once the new time is booked. */
	public static MillObj rescheduled;

	/**
	 * All default to false when the extra is absent.
	 */
	boolean isToReebook, isToReschedule, isPaymentModeToReschedule;
	MillObj millObj;
	ListView slotsList;
	/** Every slot of every choice on the picked date. */
	List<TimeSlotBean> slots = new ArrayList<TimeSlotBean>();
	/**
	 * The newest request, cancelled when another date is picked.
	 */
	TimingsAsync loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_date_time);

		isToReebook = getIntent().getBooleanExtra("isToReebook", false);
		isToReschedule = getIntent().getBooleanExtra("isToReschedule", false);
		isPaymentModeToReschedule = getIntent().getBooleanExtra("isPaymentModeToReschedule", false);
		millObj = (MillObj) getIntent().getSerializableExtra("millObj");
		// Set to null when not rescheduling, so an appointment left over from an earlier visit is
		// never taken for this one.
		rescheduled = isToReschedule ? millObj : null;
		// A passed appointment replaces the whole cart with its service; for example, a staff id
		// "" is stored as "0" and "12" stays "12".
		if (millObj != null) {
			DataUpdateBean saved = new DataUpdateBean();
			saved.ID = millObj.getService_id();
			saved.NAME = millObj.getApptService();
			saved.staffid = millObj.getStaff_id().length() > 0 ? millObj.getStaff_id() : "0";
			saved.staffname = millObj.getEmpName();
			saved.isSelect = true;
			// Cleared before adding, so services from an earlier cart don't join the rebooked one.
			ServiceGlobals.savedList.clear();
			ServiceGlobals.savedList.add(saved);
		}

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, isToReschedule ? "RESCHEDULE" : "DATE & TIME");

		slotsList = (ListView) findViewById(R.id.listview);
		DatePicker datePicker = (DatePicker) findViewById(R.id.date);
		// Days before today can't be picked.
		datePicker.setMinDate(System.currentTimeMillis() - 1000);
		// init keeps the shown date and attaches the listener; the listener fires only on later
		// changes, hence the explicit first load below.
		datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int month, int day) {
						// The picker's month is zero-based; format adds one.
						loadSlots(format(year, month, day));
					}
				});
		loadSlots(format(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()));

		((Button) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a chosen time, an alert shows and the screen stays.
				if (selectedChoice == null || selectedChoice.length() == 0) {
					Utils.showIosAlert(BookingDateTime.this, "", "Please select a time.");
				} else {
					// Keeps every slot of the chosen choice in server order; for example, slots of
					// choices "1", "1", "2" with "2" chosen leave one slot.
					timeslist.clear();
					for (TimeSlotBean slot : slots) {
						if (slot.nchoiceno.equals(selectedChoice))
							timeslist.add(slot);
					}
					// Request code 111 is what onActivityResult matches.
					startActivityForResult(new Intent(BookingDateTime.this, SericeRivision.class), 111);
				}
			}
		});
	}

	/**
	 * Zero-pads to four, two and two digits; for example, month index 8 and day 3 give "-09-03".
	 * Locale.US keeps ASCII digits in any device locale.
	 */
	static String format(int year, int month, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
	}

	/** Drops the shown times and the choice, and asks for the times of the date. */
	void loadSlots(String date) {
		// Set before the request starts, so a reply for an older date fails the check in
		// onPostExecute.
		selectedGridDate = date;
		// Clearing the choice means Next can't reuse a time from the previous date.
		selectedChoice = "";
		selectedString = "";
		slots.clear();
		// An empty adapter clears the old rows while the new times load.
		slotsList.setAdapter(new SelectedSlotAdapter(this, new ArrayList<TimeSlotBean>()));
		// cancel(false) does not interrupt a network call already running; it only marks that task
		// cancelled.
		if (loading != null)
			loading.cancel(false);
		loading = new TimingsAsync(date);
		loading.execute();
	}

	/**
	 * The times of one date for the saved services and their add-ons, in the order SericeRivision
	 * lists them (a service, then its add-ons, which go with the service's provider).
	 */
	class TimingsAsync extends AsyncTask<Void, Void, String> {
		/**
		 * The date this task asked for, compared again when the reply arrives.
		 */
		String date;
		ProgressDialog pd;

		TimingsAsync(String date) {
			this.date = date;
		}

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(BookingDateTime.this);
			pd.setMessage("Loading available times..");
			// Not cancelable, so the dialog blocks the screen, picker included, until the reply.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... voids) {
			StringBuilder serviceIds = new StringBuilder("");
			StringBuilder employeeIds = new StringBuilder("");
			// Builds two lists with one id per position: for example, service A with staff 7 and
			// add-ons X and Y, then service B with staff 0, gives services "A,X,Y,B" and employees
			// "7,7,7,0".
			for (int i = 0; i < ServiceGlobals.savedList.size(); i++) {
				DataUpdateBean saved = ServiceGlobals.savedList.get(i);
				append(serviceIds, saved.ID);
				append(employeeIds, saved.staffid);
				for (int k = 0; k < saved.maddonlist.size(); k++) {
					append(serviceIds, saved.maddonlist.get(k).addonId);
					// An add-on is sent with its parent service's staff id.
					append(employeeIds, saved.staffid);
				}
			}
			// Current device time as "HH:mm", sent with the device time zone id.
			String time = new SimpleDateFormat("HH:mm", Locale.US).format(Calendar.getInstance().getTime());
			String url = "https://booking.example/API/bookingtimings/" + Globals.SALON_ID;
			// The date is passed as both start and end, so the reply covers one day.
			return ServerMethod.getbookingTimings1(url, employeeIds.toString(), serviceIds.toString(),
					date, date, TimeZone.getDefault().getID(), time, "", "",
					Globals.loadPreferences(BookingDateTime.this, "client_id"),
					Globals.loadPreferences(BookingDateTime.this, "slc_id"), Globals.SALON_ID);
		}

		/**
		 * Commas go only between values; the first value gets none.
		 */
		void append(StringBuilder sb, String value) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append(value);
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed before the stale check, so a dropped reply still closes its dialog.
			pd.dismiss();
			// A reply for a date no longer picked leaves slots and the list untouched.
			if (isCancelled() || !date.equals(selectedGridDate))
				return;
			ArrayList<TimeSlotBean> choices = new ArrayList<TimeSlotBean>();
			try {
				// An empty or non-JSON result throws JSONException and ends in the catch below.
				JSONObject jo = new JSONObject(result);
				// Any status other than "1" shows the server's "message" and adds no slots.
				if (jo.getString("status").equals("1")) {
					JSONArray timings = jo.getJSONArray("timings");
					for (int i = 0; i < timings.length(); i++) {
						JSONObject slot = timings.getJSONObject(i);
						// Any missing key throws mid-loop, so only slots parsed before it are kept
						// and shown.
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
						// Display text joining the slot's date and start time with " at ".
						bean.selectedtime = bean.ddate + " at " + bean.cstarttime;
						bean.selectedChoice = bean.nchoiceno;
						bean.isShow = false;
						// the first slot of a choice stands for it in the list
						if (choices.isEmpty() || !choices.get(choices.size() - 1).nchoiceno.equals(bean.nchoiceno))
							choices.add(bean);
						// Every slot goes to slots for Next, while choices keeps one row per
						// choice; this relies on a choice's slots arriving together, since a
						// choice number that reappears later adds a second row.
						slots.add(bean);
					}
				} else {
					Utils.showIosAlert(BookingDateTime.this, "", jo.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlert(BookingDateTime.this, "", "Please try again later");
			}
			// Set even after an error, showing whatever choices were parsed, or none.
			slotsList.setAdapter(new SelectedSlotAdapter(BookingDateTime.this, choices));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful booking closes this screen and passes RESULT_OK to the caller; backing
		// out of the review keeps the picked date and time.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
