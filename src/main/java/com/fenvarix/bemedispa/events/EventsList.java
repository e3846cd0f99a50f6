/*
 * Builds a list of one module's events. onCreate reads the caller's extras, sets the header title
 * and starts DownloadFilesTask. That task fetches a JSON array from the events endpoint for the
 * salon and module and copies four fields of each entry into mylist. Back on the UI thread it
 * either sets the adapter or leaves with an alert. mylist is the one store shared by the task,
 * which fills it, and EventsAdapter, which reads it by position, so the adapter is only set once
 * the fetch has finished.
 */
package com.fenvarix.bemedispa.events;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The events module screen. Callers pass the module's "title", its "module_id" and the
 * "salon_id" (both int); the title goes in the header and the module's events are listed.
 * Callers that pass no salon_id mean this salon.
 */
public class EventsList extends Activity {

	Context ctx;
	ListView lv;
	String titleStr = "";
	int module_id;
	int salon_id = Globals.SALON_ID;

	/**
	 * One map per event, keyed event_title, event_date, event_description and event_image; values
	 * are never null because they come from optString.
	 */
	ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_list);
		ctx = this;
		lv = (ListView) findViewById(R.id.listView1);

		// With no extras at all, module_id keeps its field default of 0 and salon_id keeps
		// Globals.SALON_ID; with extras but no module_id key it is also 0.
		if (getIntent().getExtras() != null) {
			if (getIntent().getStringExtra("title") != null)
				titleStr = getIntent().getStringExtra("title");
			module_id = getIntent().getIntExtra("module_id", 0);
			salon_id = getIntent().getIntExtra("salon_id", Globals.SALON_ID);
		}

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, titleStr);

		new DownloadFilesTask().execute();
	}

	/* loads the module's events in the background */
	private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(EventsList.this);
			pd.setMessage("Loading..");
			pd.show();
			// Cleared before each fetch so a repeated run does not append the same events twice.
			mylist.clear();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// The path is the salon id then the module id, each followed by a slash: salon 12 and
			// module 3 give EVENTS_DYN + "12/3/".
			String res = ServerMethod.getSourceCode(Globals.EVENTS_DYN + salon_id + "/" + module_id + "/");
			try {
				JSONArray obj = new JSONArray(res);
				// A parse error part way keeps the events added so far; a response that is not an
				// array adds none.
				for (int i = 0; i < obj.length(); i++) {
					JSONObject jsonobject = obj.getJSONObject(i);
					HashMap<String, String> hashmap = new HashMap<String, String>();
					hashmap.put("event_title", jsonobject.optString("event_title"));
					hashmap.put("event_date", jsonobject.optString("event_date"));
					hashmap.put("event_description", jsonobject.optString("event_description"));
					hashmap.put("event_image", jsonobject.optString("event_image"));
					mylist.add(hashmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The return value is not used; onPostExecute decides by the size of mylist.
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			pd.cancel();

			// An empty result, including a failed fetch or bad JSON, shows the alert and leaves
			// the screen.
			if (mylist.size() == 0) {
				Utils.showIosAlertAndGoBack(EventsList.this, titleStr,
						"There are no " + titleStr + " currently. Please check back later.");
			} else {
				lv.setAdapter(new EventsAdapter());
			}
		}
	}

	class EventsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mylist.size();
		}

		@Override
		public Object getItem(int p) {
			// Returns the position itself, not the event map; code that needs the event reads
			// mylist.
			return p;
		}

		@Override
		public long getItemId(int p) {
			return p;
		}

		@Override
		public View getView(int p, View cv, ViewGroup parent) {
			// Rows are always inflated anew and cv is ignored, so the GONE set on one row's image
			// never carries into another row.
			View v = LayoutInflater.from(ctx).inflate(R.layout.events_listitem, parent, false);
			HashMap<String, String> event = mylist.get(p);
			((TextView) v.findViewById(R.id.event_title)).setText(event.get("event_title"));
			((TextView) v.findViewById(R.id.event_date)).setText(event.get("event_date"));
			((TextView) v.findViewById(R.id.event_desc)).setText(Html.fromHtml(event.get("event_description")));
			ImageView image = (ImageView) v.findViewById(R.id.event_image);
			// optString stored "" for a missing image, so an event without one hides the image
			// view rather than requesting IMAGE_UPLOAD alone.
			if (event.get("event_image").length() > 0)
				Glide.with(ctx).load(Globals.IMAGE_UPLOAD + event.get("event_image")).into(image);
			else
				image.setVisibility(View.GONE);
			return v;
		}
	}
}
