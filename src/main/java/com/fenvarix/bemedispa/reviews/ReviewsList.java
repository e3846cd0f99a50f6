package com.fenvarix.bemedispa.reviews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.webview.WebviewLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the salon's review sites (the "Reviews" links of the salon settings, kept in
 * Globals.reviewsmodels) below a row that opens the app's own review form. A site opens in
 * WebviewLoad.
 */
public class ReviewsList extends Activity {

	static final String WRITE_A_REVIEW = "Write a Review";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reviews_list);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "REVIEWS");

		final List<String> titles = new ArrayList<String>();
		titles.add(WRITE_A_REVIEW);
		for (int i = 0; i < Globals.reviewsmodels.size(); i++) {
			titles.add(Globals.reviewsmodels.get(i).getTitle());
		}

		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					startActivity(new Intent(ReviewsList.this, ReviewDetail.class));
				} else {
					Intent intent = new Intent(ReviewsList.this, WebviewLoad.class);
					intent.putExtra("title", Globals.reviewsmodels.get(position - 1).getTitle());
					intent.putExtra("url", Globals.reviewsmodels.get(position - 1).getUrl());
					startActivity(intent);
				}
			}
		});
	}
}
