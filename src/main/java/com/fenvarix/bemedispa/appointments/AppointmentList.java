/*
 * Downloads the appointments saved for the stored "apptid" preference, turns the JSON reply into
 * ApptObj entries and shows them in a list whose rows open a detail screen chosen by status. Each
 * load runs through DownloadFilesTask: onPreExecute empties apptList and shows a progress dialog,
 * doInBackground fetches the raw reply, and onPostExecute parses it and then either builds the
 * screen through initAfterLoad or binds a new adapter to the existing list. Loads start from the
 * notice dialog's OK button, onNewIntent, the local reload broadcast, a return from ApptInfo and
 * showAlert's OK button. The static showIosAlert helpers and generateIosDialog build the same
 * borderless alert dialog for any activity.
 */
package com.fenvarix.bemedispa.appointments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.activity.NewRequestAppointmentActivity;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.Keys;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.CustomDialogButtonClicksListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class shows the appointment list in a list view
 */

public class AppointmentList extends Activity {	
	/**
	 * Backing data for the adapter; parseJSON clears and refills it on the UI thread in
	 * onPostExecute, where getCount and getView also read it.
	 */
	List<ApptObj> apptList;			
	/**
	 * Starts as a detached ListView and is replaced by the layout's androidlist view once a load
	 * has set the content view.
	 */
	ListView lv;
	/**
	 * Built again on every successful load, so it always reads the current apptList.
	 */
	ListBaseAdapter flb;			
	/**
	 * Scratch object reused by parseJSON for each array element.
	 */
	JSONObject obj;
	JSONArray array;				
	/**
	 * Overwritten with a fresh holder on each getView call and then stored as that row's tag.
	 */
	ViewHolder holder;
	/**
	 * Kept so the next load can dismiss an earlier "No Appointments found" dialog before it
	 * decides whether to show a new one.
	 */
	private CustomDialog customDialog;
	private BroadcastReceiver reloadReceiver;
	
	/**
	 * Static, so it is shared by every instance; onCreate shows the notice only when it is 1 and
	 * then sets it back to 0.
	 */
	public static int shouldShowAlert = 0;
	
	ImageButton b1,b2,b3,b4;TextView tvtitle,tvcontent;List<String> times;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		times = new ArrayList<String>();	

		lv = new ListView(this);
		
		apptList = new ArrayList<ApptObj>();	
		refreshList = false;
		
		// The first download and the receiver registration both wait for the user to press OK on
		// this notice.
		if( shouldShowAlert == 1 ){
			Utils.generateIosDialog(AppointmentList.this,
					"","Please Note: Only appointments that are made through your mobile device will be shown - appointments made " +
							"directly with the salon will not be listed.", "OK", null, new CustomDialogButtonClicksListener() {
						
						@Override public void positiveButtonClick() {
							new DownloadFilesTask().execute();
							
							// The receiver is registered when the OK button is pressed and is
							// unregistered in onDestroy; until then every broadcast on this class
							// name reloads the list.
							LocalBroadcastManager.getInstance(AppointmentList.this).registerReceiver(reloadReceiver = new BroadcastReceiver() {
								@Override
								public void onReceive(Context context, Intent intent) {
									Utils.log(this, "AppointmentList :: onReceive()");	
									new DownloadFilesTask().execute();

								}
							}, new IntentFilter(AppointmentList.class.getCanonicalName())); 
						}@Override public void negativeButtonClick() { }
					}, R.color.black).show();
			// Reset right after the dialog is built, so recreating the activity does not show the
			// notice again.
			shouldShowAlert = 0;
		}		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// A new intent reloads the list in place instead of creating another instance.
		new DownloadFilesTask().execute();
	}
	
	@Override
	protected void onDestroy() {
		// Null when the notice was never confirmed, since the receiver is only registered from its
		// OK button.
		if (reloadReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver);
			reloadReceiver = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Runs one download and parse cycle; several tasks can be started and all of them share
	 * apptList, flb and lv.
	 */
	private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {
		ProgressDialog pd;
		String jsonResult;
		
		@Override
		protected void onPreExecute() {
			try	{
				super.onPreExecute();
				
				// Emptying the list and notifying the adapter removes stale rows while the new
				// reply is loading.
				apptList.clear();
				if (flb != null) {
					flb.notifyDataSetChanged();
				}
				
				// Not cancelable, so the user waits until onPostExecute closes it.
				pd = new CustomProgressDialog(AppointmentList.this);	
				pd.setCancelable(false);
				pd.setMessage("Loading appointments...");
				try {
					pd.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		protected Boolean doInBackground(Void... params) {			
			
            ServerMethod s = new ServerMethod();
            // The endpoint is the base path plus the saved "apptid" preference and a trailing
            // slash, for example base + "42" + "/".
            String result = s.getAppointmentsList(AppointmentList.this, Globals.APPT_LIST_DYN + Globals.loadPreferences(AppointmentList.this, "apptid")+"/");	
            jsonResult = result;
			// The Boolean result is not read by onPostExecute; the reply is passed on through
			// jsonResult.
			return null;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			pd.cancel();
			// Parsing happens here on the UI thread, after the progress dialog has closed.
			parseJSON(jsonResult);
			if (customDialog != null) {
				customDialog.dismiss();
			}
			
			System.out.println("refreshList : " + refreshList);
			
			// refreshList is set by onActivityResult, when the layout already exists, so only a
			// new adapter is needed; otherwise initAfterLoad sets the layout and handles the empty
			// case.
			if( refreshList ){
				flb = new ListBaseAdapter(AppointmentList.this);
				lv = (ListView)findViewById(R.id.androidlist);
				lv.setAdapter(flb);
			}else{				
				initAfterLoad();
			}
		}			
	}
	
	/**
	 * To parse json which is received from the server for loading appointments
	 * 
	 * @param jsonData json response sent by server
	 */
	void parseJSON(String jsonData) {
		try { 
			apptList.clear();			
			// A reply that is not a JSON array throws JSONException and leaves apptList empty; a
			// bad element partway through keeps the entries added before it.
			JSONArray array = new JSONArray( jsonData );
			
			for (int i = 0; i < array.length(); i++) {
				obj = array.getJSONObject(i);
				
				ApptObj a = new ApptObj();				            
	            a.setApptId(obj.getString("appointment_id"));
	            a.setName(obj.getString("user_name"));
	            a.setEmail(obj.getString("user_email"));
	            a.setPhone(obj.getString("user_phone"));
	            a.setService(obj.getString("user_service"));
	            a.setApptDate(obj.getString("user_appoinment_date"));
	            a.setApptText(obj.getString("user_appoinment_text"));
	            a.setAddlInfo(obj.getString("user_info"));
	            a.setDeviceId(obj.getString("user_device_id"));
	            a.setStatus(obj.getString("status_reservation"));
	            a.setServiceProviders(obj.getString("service_providers"));	            
	            a.setRecommendations(obj.getString("recommendations"));
	            a.setRecommendationNotes(obj.getString("appointment_recommended_notes"));
	            a.setResponse(obj.getString("response"));
	            a.setImage(obj.getString("image"));
	            
	            // Turns the status text into the numeric code that the row click handler uses to
	            // pick a screen.
	            a.setStatusInt(getStatusInt(a.getStatus()));
	            
	            // original_appt_date is optional in the reply, unlike the keys above, which all
	            // throw when absent.
	            if( obj.has("original_appt_date") ){
	            	a.setOriginalAppointmentDate(obj.getString("original_appt_date"));
	            }
	            
	            if( Globals.IS_INTEGRATION_ENABLED == 0 ){
	            	apptList.add(a);
	            }else{
	            	// When integration is on, entries whose separate "status" key reads Confirmed
	            	// or Cancelled in any case are left out, so "confirmed" is skipped while "New"
	            	// is kept.
	            	if( obj.getString("status").equalsIgnoreCase("Confirmed") || obj.getString("status").equalsIgnoreCase("Cancelled") ){
	            		
	            	}else{
	            		apptList.add(a);
	            	}
	            }
	        }
	        
		}catch (JSONException e) {
	        e.printStackTrace();
		}
	}
	
	/**
	 * Maps exact, case-sensitive status text to a code: New 2, Cancelled 3, Confirmed 4,
	 * Recommended 5, Responded 6; any other text, such as "new", gives 1.
	 */
	int getStatusInt( String s ){
		int statusInt = 1;
		
		if( s.equals("New") ){
			statusInt = 2;
		}else if( s.equals("Confirmed") ){
			statusInt = 4;
		}else if( s.equals("Cancelled") ){
			statusInt = 3;
		}else if( s.equals("Recommended") ){
			statusInt = 5;
		}else if( s.equals("Responded") ){
			statusInt = 6;
		}
		
		return statusInt;
	}
	
	/**
	 * Sets the list layout and header, then shows either the rows or a dialog whose OK button
	 * closes the activity.
	 */
	void initAfterLoad() {
		
		setContentView(R.layout.custom_list_view);	
		
		Header header = (Header)findViewById(R.id.header);
		header.setActivityAndTitle(this, "My Pending Appts");

		flb = new ListBaseAdapter(AppointmentList.this);	
		
		// With no entries the adapter is created but not attached, and the activity ends when the
		// dialog is confirmed.
		if( apptList.size() == 0 ){
			customDialog = new CustomDialog(this).message("No Appointments found").positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
				@Override
				public void positiveButtonClick(CustomDialog customDialog) {
					finish();
				}
			});
			customDialog.show();
		}else{
			lv = (ListView)findViewById(R.id.androidlist);	
			lv.setAdapter(flb);
		}
	}
	
	<T> T parseJSON(String jsonSource, Class<T> classType) {
		// Generic overload that fills an instance of classType from the JSON text through Gson.
		Gson gson = new Gson();
        return gson.fromJson(jsonSource, classType);
	} 
	
	void showAlertAndExit( String msg, final int exit ){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(msg);
        ad.setCancelable(false);        
        ad.setNeutralButton("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Only an exit value of 1 closes the activity; any other value just dismisses the
				// dialog.
				if( exit == 1 ){
					finish();
				}
			}        	
        });
        
        ad.create().show();
	}
	
	void showAlert( String msg ){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(msg);
        ad.setCancelable(false);        
        ad.setNeutralButton("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Confirming this alert starts a full reload of the list.
				new DownloadFilesTask().execute();
			}        	
        });
        
        ad.create().show();
	}	
	
	static class ViewHolder{
		TextView text;
		TextView date;
		TextView status;
		TextView desc;
	}
	
	/**
	 * Reads the outer apptList directly, so getCount always reflects the latest parse.
	 */
	public class ListBaseAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public ListBaseAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}
		public int getCount() {			
			return apptList.size();
		}
		/**
		 * Returns the position itself; callers that need the appointment read apptList by
		 * position.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		int pos;
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			pos = position;
			// Rows are inflated once and bound on every call, so a recycled convertView shows the
			// text and click target of its current position.
			if(convertView==null){
					convertView = mInflater.inflate(R.layout.custom_row, null);
			}

					try{
						holder = new ViewHolder();
						
						ApptObj a = apptList.get(position);
						
						holder.text = (TextView)convertView.findViewById(R.id.make);												

						// Runs of two or more '#' collapse to one, '#' and '~' become ';', and
						// each ';' becomes a blank line, so "Cut##Color~Wax" shows as Cut, Color
						// and Wax on separate lines.
						holder.text.setText(a.getService().replaceAll("(#)\\1{1,}", "$1").replace("#",";").replace("~",";").replace(";","\n\n"));
						
						//Fetching date information
						holder.date = (TextView)convertView.findViewById(R.id.date);											
						holder.date.setText(a.getOriginalAppointmentDate());
						
						holder.status = (TextView)convertView.findViewById(R.id.status);						
						holder.status.setText(a.getStatus());
						
						holder.desc = (TextView)convertView.findViewById(R.id.desc);	
						holder.desc.setText(a.getServiceProviders());
						
						
						// Server status "New" is displayed as "Pending"; other statuses are shown
						// as received.
						if(a.status.equals("New"))
						{
							holder.status.setText("Pending");
						}
						convertView.setTag(holder);
						
						convertView.setOnClickListener(new View.OnClickListener() 
						{
						    @Override
						    public void onClick(View v) {
						
						    	ApptObj appt = apptList.get(position);
						    	
						    	// Pending appointments open the request screen, whose input is
						    	// passed through static fields set just before it starts.
						    	if(appt.getStatusInt() == 2)		//If appointment is pending 
						    	{
						    		Intent in = new Intent(AppointmentList.this, NewRequestAppointmentActivity.class);
						    		NewRequestAppointmentActivity.apptObj = appt;
						    		
						    		NewRequestAppointmentActivity.selectedServiceStr = appt.service;
						    		NewRequestAppointmentActivity.statusInt = appt.getStatusInt();
						    		in.putExtra("top_title", "Pending Appointments");
									
									startActivity(in);
									
						    	}else
						    	{
									Intent in = new Intent(AppointmentList.this, ApptInfo.class);
									ApptInfo.apptObj = appt;	
									
									NewRequestAppointmentActivity.statusInt = appt.getStatusInt();
									
									Globals.log(this, "Reservation.statusInt : " + NewRequestAppointmentActivity.statusInt);
									
									// Started for a result so that returning from ApptInfo
									// triggers a reload through onActivityResult.
									startActivityForResult(in, Keys.REQUEST_APPT_REFRESH);
						    	}
						    }
						});
					}catch(Exception e){
					}
			return convertView;
		}
	}
	
	boolean refreshList;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case Keys.REQUEST_APPT_REFRESH:
				// Any return from ApptInfo reloads the list, whatever the result
				// code.
				refreshList = true;
				
				new DownloadFilesTask().execute();
			break;
			default:
			break;
		}	
	}

	/**
	 * A textColor of -1 selects the dialog's default button color.
	 */
	public static void showIosAlert( Activity activity, String title, String message ){
		showIosAlert(activity, title, message, true, -1);
	}
	
	public static void showIosAlert( Activity activity, String title, String message, int textColor ){
		showIosAlert(activity, title, message, true, textColor);
	}
	
	public static void showIosAlert( Activity activity, String title, String message, boolean finishCurrentActivity ){
		showIosAlert(activity, title, message, finishCurrentActivity, -1);
	}
	
	public static void showIosAlert( Activity activity, String title, String message, boolean finishCurrentActivity, int textColor ){
		// Skips showing when the activity is already finishing, and any exception from building or
		// showing the dialog is only printed.
		if( !activity.isFinishing() ){
			try{
				// Built with finishing turned off, so OK only closes the dialog and the activity
				// stays open.
				Dialog dialog = generateIosDialog(activity, title, message, false, textColor);
				dialog.show();
			}catch (final Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	public static void showIosAlertAndGoBack( Activity activity, String title, String message ){
		showIosAlertAndGoBack(activity, title, message, true, -1);
	}
	
	public static void showIosAlertAndGoBack( Activity activity, String title, String message, boolean finishCurrentActivity ){
		showIosAlertAndGoBack(activity, title, message, finishCurrentActivity, -1);
	}
	
	public static void showIosAlertAndGoBack( Activity activity, String title, String message, boolean finishCurrentActivity, int textColor ){
		// Built with finishing turned on, so OK closes the dialog and then finishes the given
		// activity.
		Dialog dialog = generateIosDialog(activity, title, message, true, textColor);		
		dialog.show();
	}
	
	private static Dialog generateIosDialog(Activity activity, String title, String message,
			boolean finishCurrentActivity, int textColor) {
		final boolean finishActivity = finishCurrentActivity;
		final Activity activityFinal = activity;
		// Passes a null cancel text, so only the OK button is shown.
		return generateIosDialog(activity, title, message, "OK", null, new CustomDialogButtonClicksListener() {
			@Override
			public void positiveButtonClick() {
				if( finishActivity ){
					activityFinal.finish();
				}
			}
			@Override
			public void negativeButtonClick() {
			}
		}, textColor);
	}

	/**
	 * The buttons dismiss the dialog before calling the listener, so the listener may open another
	 * dialog or finish the activity.
	 */
	public static Dialog generateIosDialog(Activity activity, String title,
			String message, String positiveButtonText, String negativeButtonText,
			final CustomDialogButtonClicksListener customDialogButtonClicksListener, final int textColor) {

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.ios_alert_dialog); 
		// Full width with a transparent window background, so only the shapes in ios_alert_dialog
		// are drawn.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		// An empty or null title hides the title view rather than leaving a blank gap.
		if( TextUtils.isEmpty(title) ){
			tvTitle.setVisibility(View.GONE);
		}

		TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
		tvMessage.setText(message);
		tvMessage.setGravity(Gravity.CENTER);

		TextView tvYes = (TextView) dialog.findViewById(R.id.tv_ok);
		tvYes.setText(positiveButtonText);
		// A textColor other than -1 must be a color resource id, as onCreate's R.color.black is,
		// since it is passed to getColor.
		tvYes.setTextColor(activity.getResources().getColor(textColor == -1 ? R.color._1375e2 : textColor));
		tvYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				customDialogButtonClicksListener.positiveButtonClick();
			}
		});

		TextView tvNo = (TextView) dialog.findViewById(R.id.tv_cancel);
		tvNo.setText(negativeButtonText);
		tvNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				customDialogButtonClicksListener.negativeButtonClick();
			}
		});
		// A null cancel text hides the cancel button together with its divider, leaving a single
		// OK button.
		if( negativeButtonText == null ){
			tvNo.setVisibility(View.GONE);
			dialog.findViewById(R.id.view_divider).setVisibility(View.GONE);
		}

		// Back presses and outside taps do not close it, so the user has to press one of the
		// buttons.
		dialog.setCancelable(false);
		return dialog;
	}
	
}
