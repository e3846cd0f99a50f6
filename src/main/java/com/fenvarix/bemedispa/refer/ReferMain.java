/*
 * Checks the friend's email, then posts the referral on a background thread. Only on a success
 * reply does it clear the field and open a mail app with the editable message as the body. The
 * referral endpoint is shared with ReferMain2; the salon id and the saved slc_id preference make
 * up the rest of its path.
 */
package com.fenvarix.bemedispa.refer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

/**
 * The older refer-a-friend screen ("referrals_type" Referrals): the friend's email and a message
 * with the app link; the referral is stored, then sent by email.
 */
public class ReferMain extends Activity {

	EditText emailEt, messageEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refer_main);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "REFER A FRIEND");

		emailEt = (EditText) findViewById(R.id.emailEt);
		messageEt = (EditText) findViewById(R.id.message);
		// The message is prefilled with the store link and this app's package name. The user may
		// edit it, and the edited text is what goes into the mail.
		messageEt.setText("I love " + Globals.SALON_NAME + "! Get the app: "
				+ Globals.PLAY_STORE_SHARE + getPackageName());

		((Button) findViewById(R.id.send)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = emailEt.getText().toString().trim();
				// An invalid address stops here, so no request is made.
				if (!Globals.emailValidate(email)) {
					Utils.showIosAlert(ReferMain.this, "REFER A FRIEND", "Please enter a valid email address.");
					return;
				}
				new SendReferral().execute(email);
			}
		});
	}

	/** Posts the referral (ReferMain2.REFER_URL), then opens the mail to the friend. */
	class SendReferral extends AsyncTask<String, Void, String> {
		/**
		 * Kept from doInBackground so that onPostExecute addresses the mail to the same person.
		 */
		String email;

		@Override
		protected String doInBackground(String... params) {
			email = params[0];
			return ServerMethod.postReferedList(ReferMain2.REFER_URL + Globals.SALON_ID + "/"
					+ Globals.loadPreferences(ReferMain.this, "slc_id") + "/", email);
		}

		@Override
		protected void onPostExecute(String s) {
			// Success is found by plain text matching of "status":"true" with no spaces, not by
			// parsing; any other reply shows the error alert.
			if (!s.contains("\"status\":\"true\"")) {
				Utils.showIosAlert(ReferMain.this, "REFER A FRIEND", "Something went wrong. Please try again later");
				return;
			}
			emailEt.setText("");
			// ACTION_SENDTO with a mailto: URI limits the chooser to mail apps and takes the
			// recipient from the URI.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
			intent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
			intent.putExtra(Intent.EXTRA_TEXT, messageEt.getText().toString());
			startActivity(Intent.createChooser(intent, "Refer a friend"));
		}
	}
}
