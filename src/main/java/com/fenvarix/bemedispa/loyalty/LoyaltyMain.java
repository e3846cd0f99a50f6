package com.fenvarix.bemedispa.loyalty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

/**
 * The loyalty member screen: the member id that LoyaltyRegister stored (the "loyalty"
 * preferences, "user_id") and the member's name, email and phone. Without a membership it
 * opens the loyalty registration instead.
 */
public class LoyaltyMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String userId = getSharedPreferences("loyalty", 0).getString("user_id", "empty");
		if (userId.equalsIgnoreCase("empty")) {
			startActivity(new Intent(this, LoyaltyRegister.class));
			finish();
			return;
		}

		setContentView(R.layout.loyalty_main);
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "LOYALTY");

		((TextView) findViewById(R.id.count)).setText("Member ID: " + userId);
		((TextView) findViewById(R.id.name)).setText(Globals.loadPreferences(this, "reviewName"));
		((TextView) findViewById(R.id.email)).setText(Globals.loadPreferences(this, "reviewEmail"));
		((TextView) findViewById(R.id.phone)).setText(Globals.loadPreferences(this, "reviewPhone"));
	}
}
