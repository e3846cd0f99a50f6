/*
 * Fetches the beverage menu from the server on a background thread and parses the JSON reply into
 * bevaragesList. The adapter draws that same list, so the fetch task refills it and then tells the
 * adapter to redraw. Each row's order button starts a separate task that sends that beverage's id
 * with the client_id and slc_id saved in preferences. A failed or refused fetch shows an alert and
 * leaves the screen. A failed order keeps the screen open so the user can retry.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BevarageList extends Activity {

	ListView bevaragesListView;
	/**
	 * Backing data for the adapter; it is changed only in onPostExecute on the UI thread, and
	 * notifyDataSetChanged follows, so getCount and getView see matching contents.
	 */
	List<BevarageObj> bevaragesList;
	BevarageAdapter adapter;
	Context ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beavrage_list);
		ctx = this;
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Menu Beverages");

		bevaragesListView =  (ListView) findViewById(R.id.bevarages);
		bevaragesList = new ArrayList<BevarageObj>();
		// The adapter is attached while the list is still empty, so no rows appear until the fetch
		// finishes.
		adapter = new BevarageAdapter();
		bevaragesListView.setAdapter(adapter);

		new GetBevarages().execute();
	}

	class GetBevarages extends AsyncTask<Void, String, String> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Loading...");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the main thread and returns the raw reply text, which is parsed in
			// onPostExecute.
			return ServerMethod.getSourceCode(Globals.BEVARAGES);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is dismissed before parsing so it closes on success, refusal and parse
			// failure alike.
			pd.dismiss();
			
			// Clearing first keeps a repeated fetch from duplicating rows.
			bevaragesList.clear();

			try {
				JSONObject object = new JSONObject(result);
				// A false status shows the server's message and leaves the screen instead of
				// showing an empty menu.
				if (object.getBoolean("status")) {

					JSONArray bevarages = object.getJSONArray("beverages");
				
					// Every element must carry all five keys; a missing key throws JSONException,
					// which keeps the rows added so far but also shows the error alert and leaves.
					for (int position = 0; position < bevarages.length(); position++) {
						JSONObject jobject = bevarages.getJSONObject(position);

						BevarageObj bevObj = new BevarageObj();
						
						bevObj.setBeverage_id(jobject.getString("beverage_id"));
						bevObj.setBeverage_name(jobject.getString("beverage_name"));
						bevObj.setDescription(jobject.getString("description"));
						bevObj.setBeverage_price(jobject.getString("beverage_price"));
						bevObj.setImage(jobject.getString("image"));

						bevaragesList.add(bevObj);
					}

				} else {
					Utils.showIosAlertAndGoBack((Activity) ctx, "",
							object.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlertAndGoBack((Activity) ctx, "",
						"Please try later");
			}
		
			// Runs on every path, including errors, so the list always redraws with whatever was
			// parsed.
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Caches one row's child views in its tag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		TextView title , desc;
		ImageView icon;
		Button order;
	}

	class BevarageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bevaragesList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index itself rather than the BevarageObj at that index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder;

			// A row is inflated only when no recycled view is offered; otherwise its holder comes
			// back from the tag set below.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.bevarages_listitem, parent, false);
				mViewHolder = new ViewHolder();
				
				mViewHolder.title = (TextView) convertView.findViewById(R.id.bevarage_title);
				mViewHolder.desc = (TextView) convertView.findViewById(R.id.bevarage_desc);
				mViewHolder.icon = (ImageView) convertView.findViewById(R.id.image);
				mViewHolder.order = (Button) convertView.findViewById(R.id.order_btn);
					
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			
			mViewHolder.title.setText(bevaragesList.get(position).getBeverage_name());
			mViewHolder.desc.setText(bevaragesList.get(position).getDescription());

			// Picasso loads the image in the background, shows the loading icon until it arrives,
			// and retargets the ImageView when the row is reused.
			Picasso.get().load(bevaragesList.get(position).getImage())
					.placeholder(R.drawable.loading_icon)
					.into(mViewHolder.icon);
			
			// The listener is replaced on every bind, so a recycled row always orders the beverage
			// at its current position, not the one it was first built for.
			mViewHolder.order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new OrderBeverage(bevaragesList.get(position).getBeverage_id()).execute();
				}
			});

			return convertView;
		}

	}

	class OrderBeverage extends AsyncTask<Void, String, String> {
	
		String beverageId;
		ProgressDialog pd;
		
		public OrderBeverage(String beverageId) {
			this.beverageId = beverageId;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(ctx);
			pd.setMessage("Loading..");
			// Cannot be dismissed, so the user cannot tap another order while this one is in
			// flight.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// The client_id and slc_id preferences are the ones the login flow saves. If they are
			// not saved yet, whatever loadPreferences returns is sent.
			return ServerMethod.orderBeverage(Globals.ORDER_BEVERAGE,
					Globals.SALON_ID+"", beverageId,
					Globals.loadPreferences(ctx, "client_id"), Globals.loadPreferences(ctx, "slc_id"));
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			pd.dismiss();

			try {
				JSONObject object = new JSONObject(s);
				// On success the screen closes; on refusal or a bad reply only an alert is shown
				// and the user stays on the menu.
				if (object.getBoolean("status")) {
					Utils.showIosAlertAndGoBack((Activity) ctx,
							"", object.getString("message"));
				} else {
					Utils.showIosAlert((Activity) ctx, "",
							object.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.showIosAlert((Activity) ctx, "",
						"Please try later");
			}
		}
	}
}
