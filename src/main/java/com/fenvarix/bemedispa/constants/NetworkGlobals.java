/*
 * Provides a connectivity check and blocking HTTP helpers, plus an AsyncTask that runs one of them
 * off the UI thread and reports the result as a local broadcast. In onPreExecute the task shows an
 * optional progress dialog and registers the given receiver. It fetches in doInBackground. In
 * onPostExecute it dismisses the dialog and broadcasts the result under eventName.
 */
package com.fenvarix.bemedispa.constants;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.utilslib.Utils;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetworkGlobals {

	// helper class to check if device has network connectivity
	public static boolean haveInternet(Context ctx) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when there is no default network, and the check below
		// treats that as offline.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			result = false;
		} else {
			// Both branches give true, so a connected network counts as online whether it is
			// roaming or not.
			if (info.isRoaming()) {
				// here is the roaming option you can change it if
				// you want to disable internet while roaming, just return false
				result = true;
			} else {
				result = true;
			}

		}

		return result;
	}

	// simple method to perform HTTP GET and return results in string
	public static String performHttpGet(String url) {
		// Stays null if any exception is thrown, so a null return means the request failed; the
		// exception is only logged.
		String results = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);
			results = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			Log.d("[GET REQUEST]", "Network exception", e);
		}
		return results;
	}

	// simple method to perform HTTP POST with parameters and return results in
	// string
	public static String postParams(String url, List<NameValuePair> parameters) {
		// Remains null when an IOException occurs, including one thrown while encoding the form
		// parameters.
		String results = null;
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		try {
			httppost.setEntity(new UrlEncodedFormEntity(parameters));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();

			results = EntityUtils.toString(entity);

		} catch (IOException e) {
		}
		System.out.println("lottery: " + url);
		System.out.println("lottery: " + parameters.toString());
		System.out.println("lottery: " + results);
		return results;
	}

	public static String postData(String url, String data) {
		return "";
	}

	// a class to perform asynchronous task in background and return the
	// processed information to the caller
	public static class PerformAsyncTaskProcess extends AsyncTask<Void, Void, String> {
		ProgressDialog pd;
		int flag;
		Context ctx;
		String url = "";
		String postData = "";
		List<NameValuePair> values;
		boolean shouldShowProgress;

		String eventName;
		BroadcastReceiver receiver;

		public PerformAsyncTaskProcess(int flag, Context ctx, String url, String data, List<NameValuePair> values,
				String eventName, BroadcastReceiver receiver, boolean shouldShowProgress) {
			this.flag = flag;
			this.ctx = ctx;
			this.url = url;
			this.postData = data;
			this.values = values;
			this.shouldShowProgress = shouldShowProgress;
			this.eventName = eventName;
			this.receiver = receiver;
		}

		@Override
		protected String doInBackground(Void... params) {
			// The flag selects the request: 1 is a GET, 2 is a form POST of values, 3 goes to
			// postData, and any other value gives an empty string.
			if (flag == 1) {
				return performHttpGet(url);
			} else if (flag == 2) {
				return postParams(url, values);
			} else if (flag == 3) {
				return postData(url, postData);
			}

			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (shouldShowProgress) {
				pd.dismiss();
			}
			// A null result shows an alert, which needs ctx to be an Activity, and then becomes an
			// empty string so that the broadcast still goes out.
			if (result == null) {
				Utils.showIosAlert((Activity) ctx, "Error", "Please check your network connection and try again.");
				result = "";
			}
			Intent i = new Intent(eventName);
			// Two newlines are appended, so a response of "ok" is delivered as "ok" followed by a
			// blank line.
			i.putExtra("message", result + "\n\n");
			LocalBroadcastManager.getInstance(ctx).sendBroadcast(i);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (shouldShowProgress) {
				pd = new CustomProgressDialog(ctx);

				pd.setMessage("Loading..");
				pd.show();
			}

			// The receiver is registered here, on the UI thread and before the background work, so
			// it is in place when onPostExecute broadcasts. Registration is skipped when eventName
			// is null or empty or when receiver is null.
			if ((eventName != null) && (eventName.length() > 0) && (receiver != null)) {
				LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, new IntentFilter(eventName));
			}
		}
	}
}
