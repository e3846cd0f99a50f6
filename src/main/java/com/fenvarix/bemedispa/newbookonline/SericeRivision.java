/*
 * Shows the services and add-ons chosen for a booking, each with its date and start time, and
 * books them on the server when the user taps Next. It reads state left by earlier screens:
 * ServiceGlobals.savedList gives the services, add-ons and staff names, and the static fields of
 * BookingDateTime give the time slots, the selected choice and the date. Both must be filled in
 * before this screen starts. The Next click builds postValues and then starts Book1, which posts
 * the values in the background. On success, Book1 shows the booking id and returns to SpaHomeNav
 * with the task cleared.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.integration.MillList;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SericeRivision extends Activity
{
	ListView sublist;
	ProgressDialog pd;
	TextView nextTV,cancel,edit,title;
	LinearLayout abt_back;
	ServiceRicisionAdapter adp;
	/**
	 * Request parameters built by the Next click and read by Book1 on its background thread, so
	 * they must be filled in before Book1 is executed.
	 */
	List<NameValuePair> postValues;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicerivisionclass);
		pd=new ProgressDialog(SericeRivision.this);
		pd.setMessage("Loading Services..");
		pd.setCancelable(false);
		sublist=(ListView)findViewById(R.id.sublist);
		title=(TextView) findViewById(R.id.title);
		Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

		// Flattens the saved services into display rows, each service followed by its own add-ons,
		// all under the service's staff name: services A (add-ons a1, a2) and B become rows A, a1,
		// a2, B.
		ArrayList<TimeSlotBean>newlist=new ArrayList<TimeSlotBean>();

		for(int i=0;i<ServiceGlobals.savedList.size();i++)
		{
			TimeSlotBean bean =new TimeSlotBean();
			bean.service=ServiceGlobals.savedList.get(i).NAME;
			bean.employee=ServiceGlobals.savedList.get(i).staffname;
			bean.ddate="";
			newlist.add(bean);

			for(int k=0;k<ServiceGlobals.savedList.get(i).maddonlist.size();k++)
			{
				TimeSlotBean bean1 =new TimeSlotBean();
				bean1.service=ServiceGlobals.savedList.get(i).maddonlist.get(k).addonName;
				bean1.employee=ServiceGlobals.savedList.get(i).staffname;
				bean1.ddate="";
				newlist.add(bean1);
			}
		}

		// Row k takes the date and start time of time slot k, so BookingDateTime.timeslist must
		// hold at least as many entries as there are rows, in the same service-then-add-on order.
		// Otherwise get(k) throws.
		for(int k=0;k<newlist.size();k++) {
			newlist.get(k).ddate = BookingDateTime.timeslist.get(k).ddate + " at  " + BookingDateTime.timeslist.get(k).cstarttime;
		}
		adp=new ServiceRicisionAdapter(SericeRivision.this,newlist);
		sublist.setAdapter(adp);

		nextTV=(TextView)findViewById(R.id.nextTV);
		cancel=(TextView)findViewById(R.id.cancel);
		edit=(TextView)findViewById(R.id.edit);
		abt_back=(LinearLayout)findViewById(R.id.abt_back);
		abt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes this screen; the shared booking state in ServiceGlobals and
				// BookingDateTime stays as it is.
				finish();
			}
		});

		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A one-button notice dialog: the cancel button and one divider view are hidden,
				// and OK just dismisses it without changing the booking.
				final Dialog di = new Dialog(SericeRivision.this);
				di.setCancelable(false);
				di.requestWindowFeature(Window.FEATURE_NO_TITLE);
				di.setContentView(R.layout.optionaldialog);
				TextView text=(TextView)di.findViewById(R.id.text_dialog);
				text.setText("Online booking is now available only for Cherry Hill location");
				Button btn = (Button)di.findViewById(R.id.btn_dialog);
				View view=(View)di.findViewById(R.id.view1);
				View view1=(View)di.findViewById(R.id.view);
				view.setVisibility(View.INVISIBLE);
				btn.setText("OK");
				Button btn1 = (Button)di.findViewById(R.id.cancel);
				btn1.setVisibility(View.GONE);
				btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0)
					{
						di.dismiss();
					}
				});
				di.show();
			}
		});


		nextTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postValues=new ArrayList<NameValuePair>();
				StringBuilder serviceids = new StringBuilder("");
				StringBuilder employeeIds = new StringBuilder("");
				StringBuilder startlength = new StringBuilder("");
				StringBuilder gaplength = new StringBuilder("");
				StringBuilder finishlength = new StringBuilder("");
				StringBuilder appointmentType = new StringBuilder("");
				StringBuilder checkintime = new StringBuilder("");
				StringBuilder checkouttime = new StringBuilder("");
				StringBuilder resourceid = new StringBuilder("");
				StringBuilder genderid = new StringBuilder("");


				// Only slots whose nchoiceno equals the selected choice are sent; slots for other
				// choices are skipped.
				for (int i = 0; i < BookingDateTime.timeslist.size(); i++)
				{

					Log.d("VRV", "choice        " + BookingDateTime.timeslist.get(i).nchoiceno + "    " + BookingDateTime.selectedString);

					if (BookingDateTime.timeslist.get(i).nchoiceno.equals(BookingDateTime.selectedChoice)) {


						// The first match is appended bare and later ones get a leading comma, so
						// service ids 12 then 15 give "12,15". All ten builders are appended
						// together, so the n-th value in each list belongs to the same slot.
						if (serviceids.toString().length() == 0) {
							serviceids.append(BookingDateTime.timeslist.get(i).iservid);
							employeeIds.append(BookingDateTime.timeslist.get(i).iempid);
							startlength.append(BookingDateTime.timeslist.get(i).nstartlen);
							gaplength.append(BookingDateTime.timeslist.get(i).ngaplen);
							finishlength.append(BookingDateTime.timeslist.get(i).nfinishlen);
							appointmentType.append(BookingDateTime.timeslist.get(i).iappttype);
							checkintime.append(BookingDateTime.timeslist.get(i).cmstarttime);
							checkouttime.append(BookingDateTime.timeslist.get(i).cmfinishtime);
							resourceid.append(BookingDateTime.timeslist.get(i).isresourceid);
							genderid.append(BookingDateTime.timeslist.get(i).isgenderid);
						} else {
							serviceids.append("," + BookingDateTime.timeslist.get(i).iservid);
							employeeIds.append("," + BookingDateTime.timeslist.get(i).iempid);
							startlength.append("," + BookingDateTime.timeslist.get(i).nstartlen);
							gaplength.append("," + BookingDateTime.timeslist.get(i).ngaplen);
							finishlength.append("," + BookingDateTime.timeslist.get(i).nfinishlen);
							appointmentType.append("," + BookingDateTime.timeslist.get(i).iappttype);
							checkintime.append("," + BookingDateTime.timeslist.get(i).cmstarttime);
							checkouttime.append("," + BookingDateTime.timeslist.get(i).cmfinishtime);
							resourceid.append("," + BookingDateTime.timeslist.get(i).isresourceid);
							genderid.append("," + BookingDateTime.timeslist.get(i).isgenderid);
						}
					}
				}


				// Each multi-value parameter is sent as one comma-joined string; the date, client
				// id and salon id are sent as single values.
				postValues.add(new BasicNameValuePair("ServiceIds", serviceids.toString()));
				postValues.add(new BasicNameValuePair("EmployeeIds",employeeIds.toString()));
				postValues.add(new BasicNameValuePair("StartLength",startlength.toString()));
				postValues.add(new BasicNameValuePair("GapLength",gaplength.toString()));
				postValues.add(new BasicNameValuePair("FinishLength",finishlength.toString()));
				postValues.add(new BasicNameValuePair("AppointmentType",appointmentType.toString()));
				postValues.add(new BasicNameValuePair("CheckInTime",checkintime.toString()));
				postValues.add(new BasicNameValuePair("CheckOutTime",checkouttime.toString()));
				postValues.add(new BasicNameValuePair("ResourceId",resourceid.toString()));
				postValues.add(new BasicNameValuePair("Genderid",genderid.toString()));
				postValues.add(new BasicNameValuePair("AppointmentDate",BookingDateTime.selectedGridDate));
				// The client id comes from saved preferences under "client_id", so the user's
				// earlier session must have stored it.
				postValues.add(new BasicNameValuePair("ClientId",Globals.loadPreferences(SericeRivision.this,"client_id")));
				postValues.add(new BasicNameValuePair("salon_id",""+ Globals.SALON_ID));

				Log.d("VRV","post!!!!!!!!!!!!!!!!!!!   "+postValues.toString());
				new Book1().execute();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SericeRivision.this, SpaHomeNav.class);
				// NEW_TASK together with CLEAR_TASK drops every activity in the booking flow, so
				// Back from the home screen cannot return here.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
			}
		});
	}

	/**
	 * The progress dialog is shown before the request and dismissed after it. Booking and the
	 * reschedule cancel both run off the UI thread, and the cancel result is kept in oldCancelled
	 * for onPostExecute.
	 */
	class Book1 extends AsyncTask<Void, String, String> {
		boolean oldCancelled;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params)
		{
			String reso = ServerMethod.bookAppt(Globals.URL_BOOK,postValues);
			// Passes the raw booking reply and the BookingDateTime.rescheduled flag to
			// MillList.cancelRescheduled. Its boolean result decides whether
			// MillList.OLD_NOT_CANCELLED is added to the success message.
			oldCancelled = MillList.cancelRescheduled(SericeRivision.this, reso, BookingDateTime.rescheduled);
			return reso;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();

			Log.d("VRV","ressssssssssssssssssss      "+result.toString());
			JSONObject jsonObject;
			int resultflag=0;
			try
			{
				jsonObject=new JSONObject(result);
				// A status of 1 shows the booking dialog, and any other status shows a retry
				// alert. If the reply has no status or cannot be parsed, the JSONException is only
				// logged and no dialog appears; the progress dialog was already dismissed above.
				resultflag=jsonObject.getInt("status");
				if(resultflag==1)
				{
					final Dialog di = new Dialog(SericeRivision.this);
					di.setCancelable(false);
					di.requestWindowFeature(Window.FEATURE_NO_TITLE);
					di.setContentView(R.layout.optionaldialog);
					TextView text = (TextView) di.findViewById(R.id.text_dialog);
					// getString throws if AppointmentId is missing, which jumps to the catch
					// before the dialog is shown.
					text.setText("Thank you. Your appointment has been booked. Your booking Id# " + jsonObject.getString("AppointmentId") + (oldCancelled ? "" : MillList.OLD_NOT_CANCELLED));
					Button btn = (Button) di.findViewById(R.id.btn_dialog);
					View view = (View) di.findViewById(R.id.view1);
					View view1 = (View) di.findViewById(R.id.view);
					view.setVisibility(View.INVISIBLE);
					btn.setText("OK");
					Button btn1 = (Button) di.findViewById(R.id.cancel);
					btn1.setVisibility(View.GONE);
					btn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							di.dismiss();
							// OK leads home with the task cleared, the same way Cancel does, so
							// the finished booking screens cannot be reached again.
							Intent i = new Intent(getApplicationContext(), SpaHomeNav.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(i);
							finish();
						}
					});
					di.show();
				}
				else {
					Utils.showIosAlert(SericeRivision.this,"","Please try again later");
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
