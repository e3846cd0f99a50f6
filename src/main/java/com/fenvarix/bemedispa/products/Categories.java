package com.fenvarix.bemedispa.products;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * The product categories module. The first commit names no endpoint for it; the screen opens with its header.
 */
public class Categories extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categories);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "PRODUCTS");
	}
}
