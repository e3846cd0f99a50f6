package com.fenvarix.bemedispa.lottery;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

/**
 * The scratch-off game module. The first commit names no data source for it; the screen opens with its header.
 */
public class ScratchOff extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scratch_off);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "SCRATCH OFF");
	}
}
