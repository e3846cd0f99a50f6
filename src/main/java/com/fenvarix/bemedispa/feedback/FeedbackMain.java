package com.fenvarix.bemedispa.feedback;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * The feedback module. The first commit names no endpoint for it; the screen opens with its header.
 */
public class FeedbackMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_main);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "FEEDBACK");
	}
}
