/*
 * A scratch-off game in two steps. Tapping the card checks the email and sends it with the salon
 * id through NetworkGlobals.PerformAsyncTaskProcess, whose reply reaches lotteryReceiver. A win
 * stores the promotion, stops further scratching and shows the claim button. Claiming checks the
 * name and phone, then runs ClaimOffer. The fields start from the saved review details and are
 * read again at claim time, so edits made after scratching go into the claim.
 */
package com.fenvarix.bemedispa.lottery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.constants.NetworkGlobals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The scratch-off game: scratching posts the player's email (NetworkGlobals' lottery posting) and
 * reveals the salon's offer that was won; the offer is then claimed with the player's name, email
 * and phone (ServerMethod.claimThisOffer).
 */
public class ScratchOff extends Activity {

	static final String LOTTERY_URL = "https://secure.spa-backend.example/wsoffers/scratch_off/";
	static final String CLAIM_URL = "https://secure.spa-backend.example/wsoffers/claim_offer/";
	static final String EVENT = "scratchOff";

	EditText nameEt, emailEt, phoneEt;
	TextView scratchCard;
	Button claim;
	/**
	 * Empty until a win. ClaimOffer sends whatever it holds, and the claim button only appears
	 * once it has been set.
	 */
	String promotion = "";

	private final BroadcastReceiver lotteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// The reply comes as text in the "message" extra. A missing extra makes trim
				// throw, which lands in the catch just as bad JSON does.
				JSONObject obj = new JSONObject(intent.getStringExtra("message").trim());
				// status is read as a string and compared without case, so a JSON true and the
				// text "TRUE" both count as a win.
				if ("true".equalsIgnoreCase(obj.getString("status"))) {
					promotion = obj.getString("promotion");
					scratchCard.setText("You won!\n" + promotion + "\n\n" + obj.getString("description"));
					// Removing the listener allows one win per screen. After a loss the listener
					// stays, so the player can scratch again.
					scratchCard.setOnClickListener(null);
					claim.setVisibility(View.VISIBLE);
				} else {
					// A loss shows the server's msg on the card itself rather than in an alert.
					scratchCard.setText(obj.getString("msg"));
				}
			} catch (Exception e) {
				scratchCard.setText("Something went wrong. Please try again later");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scratch_off);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "SCRATCH OFF");

		nameEt = (EditText) findViewById(R.id.nameEt);
		emailEt = (EditText) findViewById(R.id.emailEt);
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		nameEt.setText(Globals.loadPreferences(this, "reviewName"));
		emailEt.setText(Globals.loadPreferences(this, "reviewEmail"));
		phoneEt.setText(Globals.loadPreferences(this, "reviewPhone"));
		scratchCard = (TextView) findViewById(R.id.scratchCard);
		claim = (Button) findViewById(R.id.claim);

		scratchCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = emailEt.getText().toString().trim();
				// Only the email is needed to scratch. The name and phone are checked later, at
				// claim time.
				if (!Globals.emailValidate(email)) {
					Utils.showIosAlert(ScratchOff.this, "SCRATCH OFF", "Please enter valid email address");
					return;
				}
				List<NameValuePair> values = new ArrayList<NameValuePair>();
				values.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
				values.add(new BasicNameValuePair("email", email));
				// The salon id goes in the posted values and also on the end of the address as a
				// path segment, and lotteryReceiver is handed over to receive the reply.
				new NetworkGlobals.PerformAsyncTaskProcess(2, ScratchOff.this, LOTTERY_URL + Globals.SALON_ID + "/",
						null, values, EVENT, lotteryReceiver, true).execute();
			}
		});
		claim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The email is not checked again here, so one changed after scratching is sent as
				// typed.
				if (nameEt.getText().toString().trim().length() == 0) {
					Utils.showIosAlert(ScratchOff.this, "SCRATCH OFF", "Please enter name");
				} else if (!Globals.isValidMobile(phoneEt.getText().toString())) {
					Utils.showIosAlert(ScratchOff.this, "SCRATCH OFF", "Please enter valid phone number");
				} else {
					new ClaimOffer().execute();
				}
			}
		});
	}

	class ClaimOffer extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// Sends the trimmed name, email and phone with the won promotion and the action
			// "claim".
			return ServerMethod.claimThisOffer(CLAIM_URL + Globals.SALON_ID + "/", nameEt.getText().toString().trim(),
					emailEt.getText().toString().trim(), phoneEt.getText().toString().trim(), promotion, "claim");
		}

		@Override
		protected void onPostExecute(String s) {
			try {
				JSONObject obj = new JSONObject(s);
				// Only a true status hides the claim button, which stops a second claim from this
				// screen. The server's msg is shown in either case.
				if ("true".equalsIgnoreCase(obj.getString("status"))) {
					claim.setVisibility(View.GONE);
				}
				Utils.showIosAlert(ScratchOff.this, "SCRATCH OFF", obj.getString("msg"));
			} catch (Exception e) {
				Utils.showIosAlert(ScratchOff.this, "SCRATCH OFF", "Something went wrong. Please try again later");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver handed to the posting task, so a late reply is not delivered to
		// this screen after it is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(lotteryReceiver);
		super.onDestroy();
	}
}
