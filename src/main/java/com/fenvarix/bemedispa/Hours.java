/*
 * Sets the header title and fills the hours text view with the string Globals.getSalonHours
 * returns for this context; nothing is fetched here.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

/**
 * Shows the salon's opening hours, as loaded with the salon settings.
 */
public class Hours extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hours);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "HOURS");

		TextView hours = (TextView) findViewById(R.id.hours);
		hours.setText(Globals.getSalonHours(this));
	}
}
