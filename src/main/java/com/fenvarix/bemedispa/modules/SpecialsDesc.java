/*
 * Displays one item's title in the header and its text body from the intent extras "title" and
 * "content", with the footer bound to this activity.
 */
package com.fenvarix.bemedispa.modules;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.footer.Footer;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

public class SpecialsDesc extends DynamicPermissionsActivity {

	LinearLayout back;
	Footer footer;
	ImageView info;

	@SuppressWarnings("unused")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.description);
		String tit = getIntent().getStringExtra("title");
		Header h = (Header) findViewById(R.id.header);
		h.setActivityAndTitle(this, tit);

		Footer f = (Footer) findViewById(R.id.footer);
		f.setActivity(this);

		String cont = getIntent().getStringExtra("content");

		TextView content = (TextView) findViewById(R.id.content);
		// The content is set as plain text, so any HTML markup in it appears as written.
		content.setText(cont);

	}

}
