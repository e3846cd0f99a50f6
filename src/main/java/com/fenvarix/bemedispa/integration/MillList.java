/*
 * Shows the client's service appointments in a searchable list, read either from a JSON array in
 * the launching intent (past mode) or from a server download (confirmed mode). onCreate reads the
 * mode and calls initAfterLoad, which builds the screen and then parses at once or starts
 * DownloadAppointments, whose array goes through jsonString and doParse into dataList. The adapter
 * reads the activity's dataList field, so the search watcher can swap it between the full list and
 * a filtered one. Row buttons rebook, reschedule, cancel or add a calendar event, and booking
 * screens report back under request code 111.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.bookonline.BookConfirm;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.newbookonline.BookingDateTime;
import com.fenvarix.utilslib.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MillList extends Activity {
	ListView lv;
	JSONArray array;
	JSONObject obj;
	Button lastReceipt;
	List<MillObj> dataList;
	List<MillObj> search_list;
	ViewHolder holder;
	Context ctx;
	/**
	 * pastJsonString comes from the intent's jsonArray extra and is parsed only in past mode;
	 * jsonString receives the appointments array that DownloadAppointments serializes back to
	 * text.
	 */
	public String jsonString = "", pastJsonString = "";
	String clientId, slcId, loginStr, passwordStr;
	private String apptText;
	EditText mSearch;
	/**
	 * Chooses the header title, the data source (intent versus server) and the Rebook label with
	 * its direct-booking action.
	 */
	boolean isPast;
	ListBaseAdapter flb;
	/**
	 * Full parsed list that the search filter starts from; after doParse it is the same list
	 * object as dataList.
	 */
	List<MillObj> list_backup = new ArrayList<MillObj>();
	ImageButton b1, b2, b3, b4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataList = new ArrayList<MillObj>();
		lv = new ListView(this);
		isPast = getIntent().getBooleanExtra("is_past", false);
		pastJsonString = getIntent().getStringExtra("jsonArray");
		initAfterLoad();
	}

	/**
	 * Rebuilds dataList from the JSON text that the mode selects, then refreshes the adapter and
	 * shows the search box, or leaves the screen when nothing is listed.
	 */
	void doParse() {

		// Clearing first keeps a reload from adding to the rows of the previous load.
		dataList.clear();
		try {
			System.out.println("past response: " + pastJsonString);
			System.out.println("isPast " + isPast);
			System.out.println("jsonString " + jsonString);
			if (isPast) {
				array = new JSONArray(pastJsonString);
			} else {
				array = new JSONArray(jsonString);
			}

			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);

				// appt_id, service, emp, ap_id, date, time and service_type are read with getX, so
				// a missing one throws JSONException and ends the loop; rows already added stay in
				// dataList, but the refresh and the empty check below are skipped.
				MillObj m = new MillObj();
				m.apptId = obj.getInt("appt_id");
				m.apptService = obj.getString("service");
				m.empName = obj.getString("emp");
				m.ap_id = obj.getString("ap_id");
				m.apd_id = obj.optString("apd_id");
				m.staff_id = obj.optString("staff_id");
				m.service_id = obj.optString("service_id");
				m.time = obj.optString("time");

					String startDate = obj.getString("date");
					String time = obj.getString("time");
					// optString gives an empty string when appointmentEndDate is absent, which
					// fails to parse and so becomes the current time.
					m.enddate = changeDateFormat1(obj.optString("appointmentEndDate"));
					SimpleDateFormat sdf1 = new SimpleDateFormat();
					sdf1.applyPattern("dd MMM, yyyy hh:mm a");
					m.apptDate = "" + sdf1.format(m.enddate);
					// date and time are joined with a space to fit MM/dd/yyyy HH:mm, so a time of
					// 14:05 shows as 02:05 PM in the display pattern.
					m.date = changeDateFormat1(startDate + " " + time);
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("dd MMM, yyyy hh:mm a");
					// This assignment replaces the one above, so apptDate holds the start time in
					// display form; cancelValues later posts this same text as the date.
					m.apptDate = "" + sdf.format(m.date);

				// Only rows whose service_type is S in either case are kept; others are parsed and
				// dropped.
				if (obj.getString("service_type").equalsIgnoreCase("S")) {
					dataList.add(m);
				}
			}

			list_backup = dataList;
			// The refresh runs only once initAfterLoad has created the adapter.
			if (lv != null && flb != null)
				flb.notifyDataSetChanged();
			// An empty result shows an alert and goes back.
			if (dataList.size() == 0) {
				Utils.showIosAlertAndGoBack((Activity) ctx, "", "No Appointments found", false);
			} else {
				mSearch.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts yyyy-MM-dd HH:mm:ss text into the dd MMM, yyyy hh:mm a display form, reusing one
	 * formatter by changing its pattern after the parse; unparseable input yields an empty string.
	 */
	String changeDateFormat(String date) {
		String dateForReturn = "";
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = sdf1.parse(date);
			sdf1.applyPattern("dd MMM, yyyy hh:mm a");
			dateForReturn = sdf1.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateForReturn;
	}

	/**
	 * Parses MM/dd/yyyy HH:mm with a 24-hour clock; any ParseException yields the current time
	 * rather than null.
	 */
	Date changeDateFormat1(String date) {
		Date d = null;
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm");
			d = sdf1.parse(date);
		} catch (ParseException e) {
			d = new Date();
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * ctx must be set before the ctx-based preference reads and before doParse, and the adapter
	 * must be attached before any load so that notifyDataSetChanged reaches it.
	 */
	void initAfterLoad() {
		setContentView(R.layout.custom_list_view);
		ctx = this;
		clientId = Globals.loadPreferences(this, "client_id");
		slcId = Globals.loadPreferences(ctx, "slc_id");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mSearch = (EditText) findViewById(R.id.millSearch);
		mSearch.addTextChangedListener(textWatcher);
		loginStr = Globals.loadPreferences(ctx, "reviewEmail");
		passwordStr = Globals.loadPreferences(ctx, "reviewPassword");
		lastReceipt = (Button) findViewById(R.id.lastreceipt);
		lastReceipt.setVisibility(View.GONE);

		Header header = (Header) findViewById(R.id.header);
		if (isPast) {
			header.setActivityAndTitle(this, "My Past Appointments");
		} else {
			header.setActivityAndTitle(this, "My Confirmed Appointments");
		}

		flb = new ListBaseAdapter(getApplicationContext(), dataList);
		lv = (ListView) findViewById(R.id.androidlist);
		lv.setAdapter(flb);

		if (!isPast) {
			new DownloadAppointments().execute();
		} else {
			doParse();
		}
	}

	/**
	 * Filters list_backup by case-insensitive substring match on the service name on each
	 * keystroke.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			search_list = new ArrayList<MillObj>();

			String filt = mSearch.getText().toString().toLowerCase();
			// The trimmed length decides whether a filter applies, while matching uses the
			// untrimmed text; spaces alone give a length of 0 and restore the full list.
			int len = filt.trim().length();
			for (int i = 0; i < list_backup.size(); i++) {
				String serviceName = list_backup.get(i).apptService.toLowerCase();
				// A service name shorter than the trimmed query cannot contain it, so it is
				// skipped.
				if (len <= serviceName.length()) {
					if (serviceName.contains(filt)) {
						search_list.add(list_backup.get(i));
					}
				}
			}
			if (len != 0) {
				dataList = search_list;
			} else {
				dataList = list_backup;
			}
			flb.notifyDataSetChanged();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Shows a message with one OK button; only an exit value of 1 closes the screen when it is
	 * pressed.
	 */
	void showAlertAndExit(String message, final int exit) {
		AlertDialog.Builder b = new AlertDialog.Builder(MillList.this);
		b.setMessage(message);
		b.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (exit == 1)
					finish();
			}
		});
		b.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	static class ViewHolder {
		TextView text, date, desc, status;
		TextView cancelAppt, locationText;
		ImageView addAppt;
	}

	/**
	 * Binds rows from the activity's dataList field rather than from the list passed to the
	 * constructor, so reassigning that field changes what is shown.
	 */
	public class ListBaseAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<MillObj> list;

		public ListBaseAdapter(Context context, List<MillObj> l) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return dataList.size();
		}

		/**
		 * Returns the position itself, not the MillObj.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row's ViewHolder from its tag, but looks up every view again and
		 * rebinds all click listeners on each call.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.custom_row, null);
				holder = new ViewHolder();
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {

				final MillObj mo = dataList.get(position);
				holder.locationText = (TextView) convertView.findViewById(R.id.location);
				holder.locationText.setText(mo.location);
				holder.text = (TextView) convertView.findViewById(R.id.make);
				holder.text.setText(mo.apptService);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.date.setText(mo.apptDate);
				holder.desc = (TextView) convertView.findViewById(R.id.desc);
				holder.desc.setText("Stylist : " + mo.empName);
				holder.addAppt = (ImageView) convertView.findViewById(R.id.addappt);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				// Status and the action button are reset on each bind because recycled rows keep
				// earlier values.
				holder.status.setText("");
				holder.cancelAppt = (TextView) convertView.findViewById(R.id.cancel_appt);
				holder.cancelAppt.setVisibility(View.GONE);
				if (isPast)
					holder.cancelAppt.setText("Rebook");

				// The dialog text depends on which of the SpaHomeNav show_cancel and show_appt flags
				// are 1. With neither set, the button stays hidden.
				if (SpaHomeNav.show_cancel == 1 && SpaHomeNav.show_appt == 1) {
					apptText = "Do you want to reschedule this appointment, or cancel?";
				} else if (SpaHomeNav.show_cancel == 1) {
					apptText = "Do you want to cancel this appointment?";
				} else if (SpaHomeNav.show_appt == 1) {
					apptText = "Do you want to reschedule this appointment?";
				}

				// The button is visible only when reschedule or cancel is enabled; apptText stays
				// unset when neither flag is 1.
				if (SpaHomeNav.show_cancel == 1 || SpaHomeNav.show_appt == 1) {
					holder.cancelAppt.setVisibility(View.VISIBLE);
				} else {
					holder.cancelAppt.setVisibility(View.GONE);
				}

				holder.cancelAppt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// In past mode the button books again at once with no dialog; ui_type 0
						// opens BookConfirm, any other value opens BookingDateTime, and request
						// 111 brings RESULT_OK back to onActivityResult.
						if (isPast) {
							// We need to go directly to booking
							if (Globals.loadPreferences(ctx, "ui_type").equalsIgnoreCase("0")) {
								Intent in = new Intent(MillList.this, BookConfirm.class);
								in.putExtra("is_rebook", true);
								in.putExtra("millObj", dataList.get(position));
								startActivityForResult(in, 111);
							} else {
								Intent in = new Intent(MillList.this, BookingDateTime.class);
								in.putExtra("isToReebook", true);
								in.putExtra("millObj", dataList.get(position));
								startActivityForResult(in, 111);
							}
						} else {

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MillList.this);

						alertDialogBuilder.setMessage(apptText);
						alertDialogBuilder.setCancelable(true);
						// Reschedule is the positive button and Cancel the negative one, each
						// added only when its SpaHomeNav flag is 1.
						if (SpaHomeNav.show_appt == 1) {
							alertDialogBuilder
									.setPositiveButton("Reschedule", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();
											// This is the same screen choice as rebooking: ui_type
											// 0 leads to BookConfirm, anything else to
											// BookingDateTime.
											if (!Globals.loadPreferences(ctx, "ui_type").equalsIgnoreCase("0")) {
												Intent in = new Intent(MillList.this, BookingDateTime.class);
												in.putExtra("isToReschedule", true);
												in.putExtra("millObj", dataList.get(position));
												in.putExtra("isPaymentModeToReschedule", true);
												startActivityForResult(in, 111);
											} else {
												Intent in = new Intent(MillList.this, BookConfirm.class);
												in.putExtra("is_reschedule", true);
												in.putExtra("isPaymentModeToReschedule", true);
												in.putExtra("millObj", dataList.get(position));
												startActivityForResult(in, 111);
											}
										}
									});
						}

						if (SpaHomeNav.show_cancel == 1) {
							alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									// Cancels the row captured at bind time; a successful reply
									// reloads the list.
									new CancelAppt(cancelValues(ctx, mo)).execute();

								}
							});
						}

						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
						}
					}
				});

				// Opens a calendar insert for the row, using the parsed start and end dates and
				// the SpaHomeNav coordinates as the location.
				holder.addAppt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						MillObj mo = dataList.get(position);

						Intent intent = new Intent(Intent.ACTION_EDIT);
						intent.setType("vnd.android.cursor.item/event");
						// Begin and end are epoch milliseconds from the parsed start and end
						// dates.
						intent.putExtra("beginTime", mo.date.getTime());
						intent.putExtra("allDay", false);
						intent.putExtra("eventLocation", SpaHomeNav.lat + "," + SpaHomeNav.lon);
						intent.putExtra("endTime", mo.enddate.getTime());
						intent.putExtra("title",
								"Appointment of " + getResources().getString(R.string.app_name) + " - "
										+ mo.apptService);
						intent.putExtra("description", mo.apptService);
						startActivity(intent);
					}
				});

				// Storing the holder in the tag lets the next recycle of this row find it.
				convertView.setTag(holder);
			} catch (Exception e) {
			}
			return convertView;
		}

	}

	/**
	 * Loads the confirmed appointments for the stored slc_id behind a non-cancelable progress
	 * dialog, then hands the array to doParse.
	 */
	public class DownloadAppointments extends AsyncTask<Void, Integer, String> {

		ProgressDialog pd;

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();

			// An empty result, treated as a connection failure, shows an alert and goes back.
			if (result.equals("")) {
					Utils.showIosAlertAndGoBack((Activity) ctx, "",
							"Cannot connect to the server. Please try again later.", false);
			} else {
				// A reply without a status key only closes the progress dialog.
				if (result.contains("status")) {
					try {
						JSONObject obj = new JSONObject(result);
						boolean sts = obj.getBoolean("status");
						if (sts) {
							JSONArray array = obj.getJSONArray("appointments");

							// isMillorBiz is set only when the reply carries appt_type; mill or
							// biz in any case make it true.
							if (result.contains("appt_type")) {
								String s = obj.getString("appt_type");
								if (s.equalsIgnoreCase("mill") || s.equalsIgnoreCase("biz")) {
									ConfirmAppts.isMillorBiz = true;
								} else
									ConfirmAppts.isMillorBiz = false;
							}
							// ApptisEmpty is set to true when the array has entries and false when
							// it is empty.
							if (array.length() == 0)
								ConfirmAppts.ApptisEmpty = false;
							else
								ConfirmAppts.ApptisEmpty = true;
							jsonString = array.toString();
							doParse();
						} else {
								Utils.showIosAlertAndGoBack((Activity) ctx, "", obj.getString("message"), false);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(MillList.this);

			pd.setCancelable(false);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... arg0) {

			return new ServerMethod().getSlcAppts(MillList.this, Globals.URL_SLC_APPTS_SINGLE,
					Globals.loadPreferences(ctx, "slc_id"));
		}
	}

	public void showAlert(final String message) {
		AlertDialog.Builder b = new AlertDialog.Builder(MillList.this);

		b.setMessage(message);

		b.setNeutralButton("OK", null);

		b.create().show();
	}

	/**
	 * Builds the nine form fields of a cancel request from saved preferences, the salon constant
	 * and the appointment; date is apptDate in display form and time is the raw time value.
	 */
	static List<NameValuePair> cancelValues(Context ctx, MillObj mo) {
		List<NameValuePair> postValues = new ArrayList<NameValuePair>(1);
		postValues.add(new BasicNameValuePair("ClientId", Globals.loadPreferences(ctx, "client_id")));
		postValues.add(new BasicNameValuePair("slc_id", Globals.loadPreferences(ctx, "slc_id")));
		postValues.add(new BasicNameValuePair("salon_id", "" + Globals.SALON_ID));
		postValues.add(new BasicNameValuePair("date", mo.apptDate));
		postValues.add(new BasicNameValuePair("time", mo.time));
		postValues
				.add(new BasicNameValuePair("service", mo.apptService));
		postValues.add(new BasicNameValuePair("ap_id", mo.ap_id));
		postValues.add(new BasicNameValuePair("apd_id", mo.apd_id));
		postValues.add(new BasicNameValuePair("staff_id", mo.staff_id));
		return postValues;
	}

	/** Added to the booked message when the old appointment stays booked. */
	public static final String OLD_NOT_CANCELLED = " Your earlier appointment could not be cancelled. Please cancel it from My Appointments.";

	/**
	 * Reschedule moves the appointment: once the new time is booked (status 1 in the booking's
	 * reply), the old appointment is cancelled as Cancel does. Runs on the caller's thread.
	 * Returns false when that cancel fails, as CancelAppt reads its reply.
	 */
	public static boolean cancelRescheduled(Context ctx, String bookReply, MillObj old) {
		try {
			// With no old appointment, or a booking status other than 1, nothing is cancelled and
			// the result is true.
			if (old != null && new JSONObject(bookReply).getInt("status") == 1) {
				String sts = new JSONObject(ServerMethod.cancelBizAppt(Globals.URL_CANCEL_BIZ_APPT, cancelValues(ctx, old))).getString("status");
				// A cancel status of true (any case) or 1 counts as success.
				return Boolean.parseBoolean(sts) || sts.equals("1");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including an unreadable booking or cancel reply, returns false.
			return false;
		}
		return true;
	}

	/**
	 * Posts one cancel request built by cancelValues, then reports the server's message.
	 */
	class CancelAppt extends AsyncTask<Void, String, String> {
		List<NameValuePair> postValues;
		ProgressDialog pd;

		public CancelAppt(List<NameValuePair> postValues) {
			this.postValues = postValues;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ctx);
			pd.setMessage("Loading...");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			String jsonString = ServerMethod.cancelBizAppt(Globals.URL_CANCEL_BIZ_APPT	, postValues);
			System.out.println("cancel appt: " + jsonString);
			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pd.dismiss();

			JSONObject obj;

			try {
				obj = new JSONObject(result);
				String sts = obj.getString("status");
				// Success means a status of true (any case) or 1, matching cancelRescheduled.
				boolean boolenSts = (Boolean.parseBoolean(sts)) || (sts.equals("1")) ? true : false;
				// Falls back to the msg key when message is missing or empty.
				String msg = obj.optString("message");
				if(TextUtils.isEmpty(msg))
					msg = obj.optString("msg");

				Utils.log(this, "booleanStatus : "  + boolenSts);
				Utils.log(this, "message : "  + msg);

				if(boolenSts) {
					new CustomDialog(MillList.this.ctx)
							.message(msg)
							.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
								@Override
								public void positiveButtonClick(CustomDialog dialog) {
									// The list reloads only after OK is pressed on the success
									// dialog.
									new DownloadAppointments().execute();
								}
							})
							.show();
				} else {
					// On failure the message is shown and the list is left as it was.
					Utils.showIosAlert((Activity) ctx, "", msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 111 is used by every rebook and reschedule launch; only RESULT_OK reloads, so a
		// backed-out booking leaves the list unchanged.
		if (requestCode == 111) {
			if (resultCode == Activity.RESULT_OK) {
				new DownloadAppointments().execute();
			}
		}

	}

}
