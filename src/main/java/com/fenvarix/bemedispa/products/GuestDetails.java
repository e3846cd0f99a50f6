/*
 * Shows the guest's name, email and phone in editable fields, read from saved preferences under
 * the reviewName, reviewEmail and reviewPhone keys. The values are read only once, in onCreate,
 * and nothing in this class saves edits back.
 */
package com.fenvarix.bemedispa.products;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

/**
 * The guest's details after a guest log in or registration (LOGIN_TYPE 4 and 5), filled from
 * the saved profile.
 */
public class GuestDetails extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_details);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "GUEST DETAILS");

		((EditText) findViewById(R.id.name)).setText(Globals.loadPreferences(this, "reviewName"));
		((EditText) findViewById(R.id.email)).setText(Globals.loadPreferences(this, "reviewEmail"));
		((EditText) findViewById(R.id.phone)).setText(Globals.loadPreferences(this, "reviewPhone"));
	}
}
