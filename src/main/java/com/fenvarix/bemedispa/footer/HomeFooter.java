/*
 * Adds the home screen's bottom bar of five buttons, routed through one shared click listener to
 * social links, hours, directions, a phone call or sharing. The social button reads
 * Globals.socialmodels into two lists kept in step and shows them in a picker whose choice opens a
 * web view. Account and referral helpers pick a screen based on the saved "slc_id" preference.
 * When that id is present, account() runs DownloadAppointments, which fetches appointments off the
 * main thread and opens ConfirmAppts from the JSON reply. Most navigation first checks for an
 * internet connection and shows an alert instead when there is none.
 */
package com.fenvarix.bemedispa.footer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenvarix.bemedispa.Call;
import com.fenvarix.bemedispa.DirectionsHome;
import com.fenvarix.bemedispa.Hours;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHome;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.integration.BookLogin;
import com.fenvarix.bemedispa.integration.ConfirmAppts;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.bemedispa.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFooter extends LinearLayout {

	private Activity mActivity;
	private ImageButton btn1, btn2, btn3, btn4, btn5;

	/**
	 * These two lists run in step: index i of listItems is a social title and index i of
	 * listvalues is its URL, both filled by multiSocial.
	 */
	CharSequence[] charSequenceItems;
	List<String> listItems = new ArrayList<String>();
	List<String> listvalues = new ArrayList<String>();

	public HomeFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.main_footer, this, true);

		btn1 = (ImageButton) findViewById(R.id.imageButton1);
		btn2 = (ImageButton) findViewById(R.id.imageButton2);
		btn3 = (ImageButton) findViewById(R.id.imageButton3);
		btn4 = (ImageButton) findViewById(R.id.imageButton4);
		btn5 = (ImageButton) findViewById(R.id.imageButton5);

		btn1.setOnClickListener(mFooterListener);
		btn2.setOnClickListener(mFooterListener);
		btn3.setOnClickListener(mFooterListener);
		btn4.setOnClickListener(mFooterListener);
		btn5.setOnClickListener(mFooterListener);
	}

	public void setActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * A single listener serves all five buttons and picks the action by view id; the Hours and
	 * DirectionsHome cases go through the connectivity check in startActivity(Class).
	 */
	private OnClickListener mFooterListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.imageButton1:
				multiSocial();
				break;
			case R.id.imageButton2:
				startActivity(Hours.class);
				break;
			case R.id.imageButton3:
				startActivity(DirectionsHome.class);
				break;
			case R.id.imageButton4:
				Call c = new Call();
				c.call(mActivity);
				break;
			case R.id.imageButton5:
				SpaHome.share(mActivity);
				break;
			}
		}
	};

	void multiSocial() {

		// Both lists are cleared first so that repeated taps rebuild them from
		// Globals.socialmodels rather than appending duplicates.
		listItems.clear();
		listvalues.clear();
		charSequenceItems = null;

		for (int i = 0; i < Globals.socialmodels.size(); i++) {
			String title = Globals.socialmodels.get(i).getTitle();
			String url = Globals.socialmodels.get(i).getUrl();

			this.listItems.add(title);
			this.listvalues.add(url);

		}

		charSequenceItems = this.listItems
				.toArray(new CharSequence[listItems.size()]);
		Log.d("size", "" + charSequenceItems.length);
		// With no social entries the picker is skipped and a "Not found" alert is shown instead.
		if (charSequenceItems.length > 0) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					mActivity);
			alertDialog.setTitle("Choose an option to continue");

			alertDialog.setItems(charSequenceItems,
					new DialogInterface.OnClickListener() {
						// The picker's row index selects from both lists, so with two entries,
						// tapping the second opens listItems.get(1) at listvalues.get(1).
						public void onClick(DialogInterface dialog, int which) {
							loadUrlInWebView(listItems.get(which),
									listvalues.get(which));
						}
					});
			AlertDialog alert = alertDialog.create();
			alert.show();
		} else {
			Utils.showIosAlert(mActivity, "Social", "Not found");
		}
	}

	/**
	 * Passes the title and URL to WebviewLoad as "title" and "url" extras, but only when a
	 * connection is available.
	 */
	public void loadUrlInWebView(String title, String url) {
		if (Globals.haveInternet(mActivity)) {
			Intent i = new Intent(mActivity, WebviewLoad.class);
			i.putExtra("title", title);
			i.putExtra("url", url);
			mActivity.startActivity(i);
		} else {
			Utils.showIosAlert(mActivity, "",
					"Please check your internet connection.");
		}
	}

	void referFriend2() {
		Globals.LOGIN_TYPE = 2;
		slcidStr = Globals.loadPreferences(mActivity, "slc_id");
		if (slcidStr.trim().length() > 0) {
			startActivity(ReferMain2.class);
		} else {
			startActivity(BookLogin.class);
		}
	}

	/**
	 * Shared with DownloadAppointments: doInBackground reads this field, so account() must set it
	 * before executing the task.
	 */
	String slcidStr;

	/**
	 * A non-blank saved slc_id means the user is already known and appointments are fetched; a
	 * blank one sends them to BookLogin.
	 */
	void account() {
		Globals.LOGIN_TYPE = 1;
		Globals.isAccorReferorCheckin = 1;
		slcidStr = Globals.loadPreferences(mActivity, "slc_id");
		if (slcidStr.trim().length() > 0) {
			if (Globals.haveInternet(mActivity)) {
				new DownloadAppointments().execute();
			} else {
				Utils.showIosAlert(mActivity, "",
						"Please check your internet connection.");
			}
		} else {
			startActivity(BookLogin.class);
		}
	}

	/**
	 * Every screen opened through this helper is blocked without a connection, even one like
	 * Hours.
	 */
	void startActivity(Class objTo) {
		if (Globals.haveInternet(mActivity)) {
			mActivity.startActivity(new Intent(mActivity, objTo));
		} else {
			Utils.showIosAlert(mActivity, "",
					"Please check your internet connection.");
		}
	}

	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground calls the server with
	 * slcidStr, and onPostExecute dismisses the dialog before handling the reply.
	 */
	public class DownloadAppointments extends AsyncTask<Void, Integer, String> {
		ProgressDialog pd;
		String txt;

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();
			// An empty reply is reported as a server connection failure.
			if (result.equals("")) {
				Utils.showIosAlert(
						mActivity,
						"",
						"Cannot connect to the server. Please try again later.");
			} else {
				// A reply without "status" does nothing beyond dismissing the dialog; a missing
				// "status" or "appointments" key throws JSONException, which is caught below, so
				// ConfirmAppts is not opened.
				if (result.contains("status")) {
					try {
						JSONObject obj = new JSONObject(result);
						@SuppressWarnings("unused")
						boolean status = obj.getBoolean("status");
						JSONArray array = obj.getJSONArray("appointments");
						if (result.contains("appt_type")) {
							String apptType = obj.getString("appt_type");
							// The match is case-insensitive, so "MILL" or "Biz" also set
							// isMillorBiz.
							if (apptType.equalsIgnoreCase("mill")
									|| apptType.equalsIgnoreCase("biz")) {
								ConfirmAppts.isMillorBiz = true;
							} else {
								ConfirmAppts.isMillorBiz = false;
							}
						}
						if (array.length() == 0) {
							ConfirmAppts.ApptisEmpty = false;
						} else {
							ConfirmAppts.ApptisEmpty = true;
						}

						Intent i = new Intent(mActivity, ConfirmAppts.class);
						mActivity.startActivity(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		protected void onPreExecute() {

			super.onPreExecute();
			pd = new CustomProgressDialog(mActivity);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			ServerMethod s = new ServerMethod();
			String result = s.getSlcAppts(mActivity, Globals.URL_SLC_APPTS,
					slcidStr);
			return result;
		}

	}
}
