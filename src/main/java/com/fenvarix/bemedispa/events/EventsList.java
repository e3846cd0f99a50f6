package com.fenvarix.bemedispa.events;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * The events module screen. Callers pass the module's "title", its "module_id" and the
 * "salon_id" (both int); the title goes in the header. The first commit names no events service,
 * so the screen shows the module's title only.
 */
public class EventsList extends Activity {

	String titleStr = "";
	int module_id;
	int salon_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_list);

		if (getIntent().getExtras() != null) {
			if (getIntent().getStringExtra("title") != null)
				titleStr = getIntent().getStringExtra("title");
			module_id = getIntent().getIntExtra("module_id", 0);
			salon_id = getIntent().getIntExtra("salon_id", 0);
		}

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, titleStr);
	}
}
