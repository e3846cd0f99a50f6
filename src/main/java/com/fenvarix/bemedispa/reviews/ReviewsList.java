/*
 * Builds one list out of three parts in a fixed order: the "Write a Review" row at index 0, then
 * one row per configured review site, then rows for reviews fetched from the server. Site rows are
 * added once, in onCreate. Review rows are fetched on every onResume and replace the previous
 * batch, so returning from the review form shows a newly saved review. Clicks use the index to
 * tell the parts apart.
 */
package com.fenvarix.bemedispa.reviews;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.webview.WebviewLoad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the salon's review sites (the "Reviews" links of the salon settings, kept in
 * Globals.reviewsmodels) below a row that opens the app's own review form, then the reviews
 * saved with the review form (REVIEWS_LIST_URL). A site opens in WebviewLoad.
 */
public class ReviewsList extends Activity {

	static final String WRITE_A_REVIEW = "Write a Review";
	static final String REVIEWS_LIST_URL = "https://secure.spa-backend.example/wsreviews/reviews_list/";

	/**
	 * This list backs the adapter directly, so edits show after notifyDataSetChanged; it is final
	 * so the adapter always points at the same list.
	 */
	final List<String> titles = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reviews_list);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "REVIEWS");

		titles.add(WRITE_A_REVIEW);
		for (int i = 0; i < Globals.reviewsmodels.size(); i++) {
			titles.add(Globals.reviewsmodels.get(i).getTitle());
		}

		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Index 0 is the form row, indexes 1 to reviewsmodels.size() map to site position
				// - 1, and higher indexes are fetched reviews, which do nothing on click. With 2
				// sites, position 2 opens site 1 and position 3 is the first review.
				if (position == 0) {
					startActivity(new Intent(ReviewsList.this, ReviewDetail.class));
				} else if (position <= Globals.reviewsmodels.size()) {
					Intent intent = new Intent(ReviewsList.this, WebviewLoad.class);
					intent.putExtra("title", Globals.reviewsmodels.get(position - 1).getTitle());
					intent.putExtra("url", Globals.reviewsmodels.get(position - 1).getUrl());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		new GetReviews().execute();
	}

	class GetReviews extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod.getSourceCode(REVIEWS_LIST_URL + Globals.SALON_ID + "/");
		}

		@Override
		protected void onPostExecute(String s) {
			// The list is trimmed back to the form row plus the sites before reviews are added, so
			// repeated resumes don't stack copies; with 2 sites it is cut to 3 entries.
			while (titles.size() > Globals.reviewsmodels.size() + 1) {
				titles.remove(titles.size() - 1);
			}
			try {
				JSONArray reviews = new JSONObject(s).getJSONArray("reviews");
				for (int i = 0; i < reviews.length(); i++) {
					JSONObject r = reviews.getJSONObject(i);
					String stars = "";
					for (int k = 0; k < 5; k++) {
						// Builds five stars: solid while k is below the rating, hollow after that.
						// A rating of 3 gives three solid and two hollow, a rating above 5 gives
						// five solid, and 0 or less gives five hollow.
						stars += k < r.getInt("rating") ? "\u2605" : "\u2606";
					}
					titles.add(stars + " " + r.getString("title") + "\n" + r.getString("description")
							+ "\n- " + r.getString("name") + ", " + r.getString("added_on"));
				}
			} catch (Exception e) {
				// A bad reply, or a row missing a key, stops the adding; rows added before it stay
				// in the list.
				e.printStackTrace();
			}
			// Runs even after a failure, because the trim above has already changed the list.
			adapter.notifyDataSetChanged();
		}
	}
}
