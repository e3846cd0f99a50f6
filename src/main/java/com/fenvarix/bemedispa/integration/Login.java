/*
 * The login button checks that both fields are filled, then LoginTask sends them through
 * ServerMethod.IrisLogin on a background thread. The JSON reply is parsed on the UI thread. A true
 * status stores the credentials and client details in preferences and in ConfirmAppts' static
 * fields. It then finishes every other registered activity and hands off to onLoggedIn, the one
 * step subclasses override to pick the next screen.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONObject;

/**
 * Email and password log in (INTEGRATION_USERLOGIN, type 1), as BookLogin's email button does
 * when no credentials are stored. On success the client's details are saved like BookLogin saves
 * them and the account screen opens; "New user" opens the registration.
 */
public class Login extends Activity {

	EditText emailEt, passwordEt;
	/**
	 * Filled on each login click just before LoginTask starts. The success branch saves these same
	 * values, so the stored credentials are the ones that were sent.
	 */
	String emailStr = "", passwordStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Registered so a later successful login, from this or another instance, can finish it.
		// The loop in onPostExecute skips only the instance doing the login.
		Globals.savedActivities.add(this);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "LOGIN");

		emailEt = (EditText) findViewById(R.id.emailEt);
		passwordEt = (EditText) findViewById(R.id.passwordEt);
		// Prefills the email the server last returned, which the success branch stores under
		// reviewEmail.
		emailEt.setText(Globals.loadPreferences(this, "reviewEmail"));

		((Button) findViewById(R.id.login)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emailStr = emailEt.getText().toString().trim();
				passwordStr = passwordEt.getText().toString();
				// The email is trimmed but the password is not, so a password made only of spaces
				// passes this check and is sent as typed.
				if (emailStr.length() == 0 || passwordStr.length() == 0) {
					Utils.showIosAlert(Login.this, "LOGIN", "Please enter your email and password.");
				} else {
					new LoginTask().execute();
				}
			}
		});
		((TextView) findViewById(R.id.newuser_text)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login.this, MillRegister.class));
			}
		});
	}

	/** Opens the screen that follows a successful log in. */
	void onLoggedIn() {
		startActivity(new Intent(this, ConfirmAppts.class));
	}

	class LoginTask extends AsyncTask<Void, Void, String> {
		CustomProgressDialog pd;

		@Override
		protected void onPreExecute() {
			pd = new CustomProgressDialog(Login.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Login type 1, with the three trailing arguments left empty. An empty string result
			// is read below as no connection.
			return new ServerMethod().IrisLogin(Login.this, 1, emailStr, passwordStr, "", "", "");
		}

		@Override
		protected void onPostExecute(String result) {
			pd.cancel();
			if (result.equals("")) {
				Utils.showIosAlert(Login.this, "", "Cannot connect to the server. Please try again later.");
				return;
			}
			try {
				JSONObject listObj = new JSONObject(result);
				// optBoolean gives false when "status" is missing or not a boolean, so such
				// replies show the "please register" alert. On true, a missing email, name, phone,
				// clientid, slc_id or id makes getString throw into the catch. Any preferences
				// saved before that field stay written.
				if (listObj.optBoolean("status")) {
					Globals.savePreferences(Login.this, "integrationMail", emailStr);
					Globals.savePreferences(Login.this, "integrationPwd", passwordStr);
					Globals.savePreferences(Login.this, "reviewEmail", listObj.getString("email"));
					Globals.savePreferences(Login.this, "reviewName", listObj.getString("name"));
					Globals.savePreferences(Login.this, "reviewPhone", listObj.getString("phone"));
					// The client id and slc_id are kept in ConfirmAppts' static fields as well as
					// in the client_id and slc_id preferences saved below.
					ConfirmAppts.clientId = listObj.getString("clientid");
					ConfirmAppts.client_slcid = listObj.getString("slc_id");
					Globals.savePreferences(Login.this, "slc_id", listObj.getString("slc_id"));
					Globals.savePreferences(Login.this, "client_id", listObj.getString("clientid"));
					Globals.savePreferences(Login.this, "id", listObj.getString("id"));
					String apptType = listObj.optString("appt_type");
					// Compared without case, so "Mill" or "BIZ" also set the flag. A missing
					// appt_type gives an empty string and false.
					ConfirmAppts.isMillorBiz = apptType.equalsIgnoreCase("mill") || apptType.equalsIgnoreCase("biz");
					// Finishes every other registered screen. This one is finished only after
					// onLoggedIn has started or chosen what comes next.
					for (Activity m : Globals.savedActivities) {
						if (m != Login.this)
							m.finish();
					}
					// Must come before finish(): CustomLogin's type 5 path sets the result that
					// this finish() then returns to the caller.
					onLoggedIn();
					finish();
				} else {
					Utils.showIosAlert(Login.this, "LOGIN", "We are unable to find your credentials, please register");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Utils.showIosAlert(Login.this, "", "Cannot connect to the server. Please try again later.");
			}
		}
	}
}
