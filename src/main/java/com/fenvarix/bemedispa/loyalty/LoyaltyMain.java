/*
 * Opens only for a member. Anyone without a stored member id is sent to LoyaltyRegister and this
 * screen closes. For members it shows the id and the saved name, email and phone. GetPoints then
 * asks the server for the balance in the background and writes it, or the server's message, into
 * the count view.
 */
package com.fenvarix.bemedispa.loyalty;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;

import org.json.JSONObject;

/**
 * The loyalty member screen: the member id that LoyaltyRegister stored (the "loyalty"
 * preferences, "user_id"), the member's points (ServerMethod.getLoyaltyPoints) and the member's
 * name, email and phone. Without a membership it opens the loyalty registration instead.
 */
public class LoyaltyMain extends Activity {

	static final String LOYALTY_POINTS_URL = "https://secure.spa-backend.example/wsloyalty/loyalty_points/";

	TextView count;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// "empty" is the default when user_id is absent. An id actually stored as "empty", in any
		// case, is treated the same way.
		userId = getSharedPreferences("loyalty", 0).getString("user_id", "empty");
		if (userId.equalsIgnoreCase("empty")) {
			startActivity(new Intent(this, LoyaltyRegister.class));
			// Finishes and returns before setContentView, so on this path no layout is built and
			// GetPoints never starts.
			finish();
			return;
		}

		setContentView(R.layout.loyalty_main);
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "LOYALTY");

		((TextView) findViewById(R.id.memberId)).setText("Member ID: " + userId);
		((TextView) findViewById(R.id.name)).setText(Globals.loadPreferences(this, "reviewName"));
		((TextView) findViewById(R.id.email)).setText(Globals.loadPreferences(this, "reviewEmail"));
		((TextView) findViewById(R.id.phone)).setText(Globals.loadPreferences(this, "reviewPhone"));
		count = (TextView) findViewById(R.id.count);
		new GetPoints().execute();
	}

	class GetPoints extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// The salon id goes into both the address path and the parameters, together with the
			// stored member id and slc_id.
			return ServerMethod.getLoyaltyPoints(LOYALTY_POINTS_URL + Globals.SALON_ID + "/", userId,
					Globals.loadPreferences(LoyaltyMain.this, "slc_id"), Globals.getSalonId());
		}

		@Override
		protected void onPostExecute(String s) {
			try {
				JSONObject obj = new JSONObject(s);
				// A status of true, whether string or boolean, shows the points with a suffix, for
				// example "40 Points". Anything else shows the server's msg.
				count.setText("true".equalsIgnoreCase(obj.getString("status"))
						? obj.getString("points") + " Points" : obj.getString("msg"));
			} catch (Exception e) {
				// A null or unparsable reply, or a missing field, shows this fixed text.
				count.setText("Points are not available right now.");
			}
		}
	}
}
