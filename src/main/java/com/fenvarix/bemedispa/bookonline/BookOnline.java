/*
 * Walks a logged-in client through a four-step booking on one list, using the step field as a
 * small state machine. load(step) records the step, clears the list and starts a Load task. Load
 * picks the web service for that step, and its reply is kept only if the screen is still on that
 * step (and, for times, on that date). pick stores the choice for the current row and moves
 * forward, and a time row opens BookConfirm. The date and timings helpers, and parse, are static
 * so BookConfirm can use them for its own time list.
 */
package com.fenvarix.bemedispa.bookonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.fenvarix.utilslib.Utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The classic book-online screen (ui_type "0" / online_booking_design 0). Its header shows the
 * group booking switch. One list walks the logged-in client through the steps: a service category
 * (servicetypes), a service (services), a provider (serviceproviders, "No Preference" first) and a
 * free time on the picked date (bookingtimings); the time opens BookConfirm with the choice, for a
 * result (RESULT_OK when booked). Back returns to the step before.
 */
public class BookOnline extends Activity {

	/**
	 * Base of the step services; each one appends its name and the salon id.
	 */
	static final String API = "https://booking.example/API/";

	/**
	 * 0 category, 1 service, 2 provider, 3 time; it selects the service, the reply key, the row
	 * labels and what pick stores.
	 */
	int step;
	/**
	 * Earlier choices carried forward: categoryId feeds step 1, serviceId steps 2 and 3, empId
	 * step 3, and the names go into headings and the confirm screen.
	 */
	String categoryId, serviceId, serviceName, empId, empName;
	/**
	 * Always the list currently on screen, replaced together with the adapter in show, so a click
	 * position maps to its row.
	 */
	List<JSONObject> rows = new ArrayList<JSONObject>();
	ListView list;
	TextView choice;
	DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_online);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "BOOK ONLINE");
		choice = (TextView) findViewById(R.id.choice);
		list = (ListView) findViewById(R.id.listview);
		datePicker = (DatePicker) findViewById(R.id.date);
		// Past days cannot be picked; today stays selectable because the minimum sits just before
		// the current moment.
		datePicker.setMinDate(System.currentTimeMillis() - 1000);
		datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int month, int day) {
						// A new date reloads the times; the picker is only visible in step 3.
						load(3);
					}
				});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(rows.get(position));
			}
		});
		// Starts at the category step.
		load(0);
	}

	void pick(JSONObject row) {
		// Stores the field that the next step's request needs, then loads that step.
		if (step == 0) {
			categoryId = row.optString("category_iid");
			load(1);
		} else if (step == 1) {
			serviceId = row.optString("service_iid");
			serviceName = row.optString("service_cdescript");
			load(2);
		} else if (step == 2) {
			empId = row.optString("employee_iid");
			// The "No Preference" row has no lastname, so this name ends with a space; it is only
			// displayed.
			empName = row.optString("firstname") + " " + row.optString("lastname");
			load(3);
		} else {
			// Request code 111 is what onActivityResult waits for to close this screen after a
			// booking.
			Intent in = new Intent(this, BookConfirm.class);
			in.putExtra("service_name", serviceName);
			in.putExtra("emp_name", empName);
			// The whole row is passed as JSON text; BookConfirm parses it back and sends its
			// fields when booking.
			in.putExtra("slot", row.toString());
			startActivityForResult(in, 111);
		}
	}

	void load(int step) {
		// Set before the task starts, so Load.onPostExecute can tell that a reply belongs to a
		// step the user has already left.
		this.step = step;
		choice.setText(step == 0 ? "Choose a category" : step == 1 ? "Choose a service"
				: step == 2 ? serviceName + ": choose a provider" : serviceName + " with " + empName + ": choose a time");
		// The picker only matters for times.
		datePicker.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
		// Empties the list at once, so rows from the previous step cannot be tapped while the new
		// ones load.
		show(new ArrayList<JSONObject>());
		new Load(step).execute();
	}

	void show(List<JSONObject> items) {
		// Kept in step with the labels below, which are built from the same list in the same
		// order.
		rows = items;
		List<String> names = new ArrayList<String>();
		for (JSONObject o : items) {
			// The label depends on step, so show must run after step is set; a provider "No
			// Preference" plus an empty lastname is trimmed to "No Preference".
			names.add(step == 0 ? o.optString("category_cclassname") : step == 1 ? o.optString("service_cdescript")
					: step == 2 ? (o.optString("firstname") + " " + o.optString("lastname")).trim()
					: o.optString("ddate") + " at " + o.optString("cstarttime"));
		}
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.selectedslot, R.id.textView1, names));
	}

	static String date(DatePicker p) {
		// DatePicker months start at 0, so index 2 becomes "03"; Locale.US keeps the digits ASCII
		// whatever the device locale is.
		return String.format(Locale.US, "%04d-%02d-%02d", p.getYear(), p.getMonth() + 1, p.getDayOfMonth());
	}

	/** The free times of the service with the provider ("0": any) on the date, as the server answers. */
	static String timings(Context ctx, String serviceId, String empId, String date) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("ServiceIds", serviceId));
		pairs.add(new BasicNameValuePair("EmployeeIds", empId));
		// The same date for from and to asks for a single day.
		pairs.add(new BasicNameValuePair("FromDate", date));
		pairs.add(new BasicNameValuePair("ToDate", date));
		// The device's current time, in 24-hour form, goes along with the request.
		pairs.add(new BasicNameValuePair("Time", new SimpleDateFormat("HH:mm", Locale.US).format(Calendar.getInstance().getTime())));
		pairs.add(new BasicNameValuePair("ClientId", Globals.loadPreferences(ctx, "client_id")));
		pairs.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
		return ServerMethod.scanAvaibaleAppts(API + "bookingtimings/" + Globals.SALON_ID, pairs);
	}

	/** The rows under key of a status "1" reply; otherwise shows its message (or a retry note). */
	static List<JSONObject> parse(Activity a, String reply, String key) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		try {
			JSONObject jo = new JSONObject(reply);
			// getString turns a numeric 1 into "1", so either form of the status passes.
			if (jo.getString("status").equals("1")) {
				JSONArray ja = jo.getJSONArray(key);
				for (int i = 0; i < ja.length(); i++)
					items.add(ja.getJSONObject(i));
			} else {
				// A reply with another status shows its "message"; the list stays empty.
				Utils.showIosAlert(a, "", jo.optString("message"));
			}
		} catch (Exception e) {
			// A null or non-JSON reply, or one without the key, ends up here.
			Utils.showIosAlert(a, "", "Something went wrong! Please try again later.");
		}
		// Never null: empty on any failure, which leaves the list empty.
		return items;
	}

	class Load extends AsyncTask<Void, Void, String> {
		/**
		 * The step this task loads, compared with the screen's step when the reply arrives.
		 */
		int forStep;
		String date;

		Load(int forStep) {
			this.forStep = forStep;
			// Read on the UI thread when the task is built; steps 0 to 2 ignore it.
			date = date(datePicker);
		}

		@Override
		protected String doInBackground(Void... voids) {
			switch (forStep) {
				case 0:
					return ServerMethod.getServiceType(API + "servicetypes/" + Globals.SALON_ID,
							Globals.loadPreferences(BookOnline.this, "client_id"), "" + Globals.SALON_ID);
				case 1:
					return ServerMethod.getServices(API + "services/" + Globals.SALON_ID, categoryId);
				case 2:
					return ServerMethod.getProviders(API + "serviceproviders/" + Globals.SALON_ID, serviceId);
				default:
					// Step 3 asks for the times of the chosen service and provider on the captured
					// date.
					return timings(BookOnline.this, serviceId, empId, date);
			}
		}

		@Override
		protected void onPostExecute(String reply) {
			// Discards a late reply: after going back from times to providers, a times reply that
			// still arrives is ignored, as is a times reply for a date the picker has since left.
			if (forStep != step || (step == 3 && !date.equals(date(datePicker))))
				return;
			List<JSONObject> items = parse(BookOnline.this, reply,
					new String[]{"servicetypes", "services", "employees", "timings"}[forStep]);
			// The "No Preference" row, with employee id "0" (any provider), is put first only when
			// the salon returned at least one provider.
			if (forStep == 2 && items.size() > 0) {
				try {
					items.add(0, new JSONObject().put("employee_iid", "0").put("firstname", "No Preference"));
				} catch (Exception e) {
				}
			}
			show(items);
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps back through the list before it leaves the screen, reloading that earlier
		// step from the server.
		if (step > 0)
			load(step - 1);
		else
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the booking result on to this screen's own opener and closes, so the user does
		// not come back to the step list.
		if (requestCode == 111 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
