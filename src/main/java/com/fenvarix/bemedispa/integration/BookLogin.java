/*
 * Signs the user in either with email and password (type 1) or with the Google account name (type
 * 3). Both go through DownloadAppointments, which calls ServerMethod.IrisLogin. On success the
 * reply's profile and ids are saved to preferences and to static ConfirmAppts fields, every
 * activity in Globals.savedActivities is finished, and CustomLogin.openNext moves on. The Google
 * path runs as follows: the GoogleApiClient connects in onCreate, and onConnectionFailed keeps a
 * resolvable result. resolveSignInError launches the resolution, onActivityResult reconnects, and
 * onConnected reads the account email. The shared field type must be set before a login task runs,
 * because the background thread reads it.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.customviews.CustomDialog;
import com.fenvarix.bemedispa.customviews.CustomProgressDialog;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.imagegallery.ImageLoader;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.constants.LibGlobals;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookLogin extends Activity implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	boolean mSignInClicked;
	/**
	 * True while the sign-in resolution screen is open; it stops onConnectionFailed from replacing
	 * the result being resolved.
	 */
	private boolean mIntentInProgress;
	/**
	 * Request code that lets onActivityResult recognize the return from the sign-in resolution.
	 */
	private static final int RC_SIGN_IN = 0;
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Filled with the Google account name once connected; non-empty means the Google path can log
	 * in without another sign-in prompt.
	 */
	String google_email = "", gmail = "";
	private static final int SOCIAL_CONST = 12345;

	/**
	 * Login kind passed to IrisLogin: 1 for email and password, 3 for Google. It also decides
	 * whether a later Google connection continues to log in.
	 */
	int type;
	String emailStr = "";
	String passwordStr = "";
	EditText emailEt, passwordEt;
	RelativeLayout registerLayout;
	TextView forgotPwd, newUser;
	List<String> appMyAccountSettings;
	Context ctx;
	private ConnectionResult mConnectionResult;
	boolean isLogin = true;
	private GoogleApiClient mGoogleApiClient;

	ImageLoader imageLoader;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Tracked so that a successful login finishes this screen along with the others in the
		// list.
		Globals.savedActivities.add(this);
		appMyAccountSettings = LibGlobals.getAppMyAccountSettings(this);
		setContentView(R.layout.book_login);
		ctx = this;
		getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "Login");
		type = 1;
		registerLayout = (RelativeLayout) findViewById(R.id.register);

		forgotPwd = (TextView) findViewById(R.id.forgot_text);
		newUser = (TextView) findViewById(R.id.newuser_text);

		// Prefills the form from values saved by an earlier successful login.
		emailStr = Globals.loadPreferences(ctx, "reviewEmail");
		passwordStr = Globals.loadPreferences(ctx, "integrationPwd");

		emailEt = (EditText) findViewById(R.id.emailEt);
		passwordEt = (EditText) findViewById(R.id.passwordEt);
		emailEt.setText(emailStr);
		passwordEt.setText(passwordStr);

		newUser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BookLogin.this, MillRegister.class);
				startActivity(intent);
			}
		});

		registerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset to email login, since a Google attempt may have left type at 3.
				type = 1;
				// The trimmed values go into the fields the background task reads, so they must be
				// set before execute.
				emailStr = emailEt.getText().toString().trim();
				passwordStr = passwordEt.getText().toString().trim();

				System.out.println(emailStr);
				Globals.log(type, "type" + type);

				// An empty field fails first, so an empty string never reaches emailValidate.
				if (emailStr.length() == 0 || !Globals.emailValidate(emailStr)) {

					Utils.showIosAlert((Activity) ctx, "",
							"Please enter valid email address");

				} else if (passwordStr.length() == 0) {
					Utils.showIosAlert((Activity) ctx, "",
							"Please enter password");
				} else {
					new DownloadAppointments().execute();
				}
			}

		});

		forgotPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				passwordDialog();
			}
		});

		// Connecting right away makes onConnected or onConnectionFailed run early. google_email or
		// a resolvable result is then ready before the Google button is tapped.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API, Plus.PlusOptions.builder().build())
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();

		mGoogleApiClient.connect();

	}

	private void passwordDialog() {
		// Prefers the email saved by a previous login and falls back to whatever is typed in the
		// form.
		String default_email = Globals.loadPreferences(ctx, "reviewEmail");
		if (default_email.length() == 0) {
			default_email = "" + emailEt.getText().toString();
		}
		CustomDialog dialog = new CustomDialog(ctx)
				.title("Forgot Password")
				.message("Please enter your email address").input("Email")
				.positiveButton("OK", new CustomDialog.OnPositiveButtonClick() {
					@Override
					public void positiveButtonClick(CustomDialog dialog) {
						String entered = dialog.getInputFieldText().trim();
						// A valid address starts the reset request; an invalid one only shows an
						// alert, and the dialog's own closing behavior is left to CustomDialog.
						if (entered.length() > 0
								&& Globals.emailValidate(entered))
							new getForgotPwd(entered).execute();
						else if (!Globals.emailValidate(entered))
							Utils.showIosAlert((Activity) ctx, "",
									"Please enter valid email address");

					}
				}).negativeButton("Cancel", new CustomDialog.OnNegativeButtonClick() {
					@Override
					public void negativeButtonClick(CustomDialog dialog) {

					}
				});

		dialog.getInput().setText(default_email);
		dialog.show();
	}

	class getForgotPwd extends AsyncTask<Void, Integer, String> {

		ProgressDialog pd;
		String user_mail;

		public getForgotPwd(String user_mail) {
			this.user_mail = user_mail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(BookLogin.this);
			pd.setMessage("Loading..");
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			return ServerMethod.getPassword(ctx,
					Globals.INTEGRATION_USERLOGIN_FORGOT_PWD, user_mail);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pd.cancel();
			try {
				JSONObject object = new JSONObject(s);
				// Both branches show the server's message under the salon name. A reply that is
				// not JSON is only printed, and the user sees nothing after the dialog closes.
				if (object.getBoolean("status")) {
					Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME,
							object.getString("message"));

				} else {

					Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME,
							object.getString("message"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	void registration() {
		Intent intent = new Intent(this, MillRegister.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.email:
			type = 1;
			// The email shortcut logs in directly with saved credentials, and opens the Login
			// screen only when either one is missing.
			emailStr = Globals.loadPreferences(ctx, "reviewEmail");
			passwordStr = Globals.loadPreferences(ctx, "integrationPwd");
			if (emailStr.length() > 0 && passwordStr.length() > 0)
				new DownloadAppointments().execute();
			else{
				Intent i = new Intent(this, Login.class);
				startActivity(i);
			}
			break;

		case R.id.google:
			type = 3;
			mSignInClicked = true;
			// If the account is already known, the login proceeds now. Otherwise the sign-in
			// resolution starts, and getProfileInformation finishes the job once connected,
			// because type is now 3.
			if (google_email.length() > 0) {
				if (isLogin)
					new DownloadAppointments().execute();
				else {
					registration();
				}
			} else {
				initGooglePlus();
			}
			break;
		default:
			break;
		}
	}

	void initGooglePlus() {
		signInWithGplus();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// Without a resolution only the Play services error dialog is shown, and the result is not
		// stored for a later sign-in.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this,
					0).show();
			return;
		}
		// Keeps the latest resolvable failure for resolveSignInError, unless a resolution is
		// already running.
		if (!mIntentInProgress) {
			mConnectionResult = result;
		}
	}

	private void getProfileInformation() {
		try {
			// A non-null current person means the account is signed in, and its account name is
			// used as google_email.
			if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
				google_email = Plus.AccountApi.getAccountName(mGoogleApiClient);
				mSignInClicked = false;
				// Continues automatically only after the Google button was tapped. The startup
				// connection leaves type at 1, so it only fills google_email.
				if (type == 3) {
					if (isLogin)
						new DownloadAppointments().execute();
					else {
						registration();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnected(Bundle arg0) {
		getProfileInformation();
	}

	@Override
	public void onConnectionSuspended(int arg0) {
		// Reconnects straight away so the Google path stays usable after a suspension.
		mGoogleApiClient.connect();
	}

	private void signInWithGplus() {
		if (!mGoogleApiClient.isConnected())
			resolveSignInError();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Releases the Google connection while the screen is not visible.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	private void resolveSignInError() {
		try {
			// If onConnectionFailed has never run, mConnectionResult is null. The
			// NullPointerException is then caught by the outer catch and printed, and nothing else
			// happens.
			if (mConnectionResult.hasResolution()) {
				try {
					mIntentInProgress = true;
					mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
				} catch (IntentSender.SendIntentException e) {
					// Launching the resolution failed, so the flag is cleared and a reconnect
					// produces a fresh result to try again.
					mIntentInProgress = false;
					mGoogleApiClient.connect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RC_SIGN_IN) {
			// The resolution screen has returned, so the flag is cleared and the client
			// reconnects; success then arrives through onConnected.
			mIntentInProgress = false;
			if (!mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.connect();
			}
		} else if (requestCode == SOCIAL_CONST) {
			// Any response other than RESULT_OK is ignored without a message.
			if (responseCode == RESULT_OK)
				new DownloadAppointments().execute();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	void signOutFromGplus() {
		if (mGoogleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			mGoogleApiClient.disconnect();
		}
	}

	private boolean isEnabled(String s) {
		Utils.log(this, "appMyAccountSettings : " + appMyAccountSettings);
		// Exact, case-sensitive linear match against the settings loaded in onCreate.
		for (String a : appMyAccountSettings) {
			if (a.equals(s))
				return true;
		}
		return false;
	}

	public class DownloadAppointments extends AsyncTask<Void, Integer, String> {

		ProgressDialog pd;
		String txt;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			pd = new CustomProgressDialog(BookLogin.this);
			pd.setMessage("Loading..");
			pd.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			ServerMethod sm = new ServerMethod();
			// Reads type, emailStr, passwordStr and google_email on the background thread, so
			// these fields must already hold the chosen login's values.
			return sm.IrisLogin(BookLogin.this, type, emailStr, passwordStr,
					google_email, "", "");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.cancel();

			JSONObject listObj = null;
			// An empty reply is treated as no server contact; the task alerts and stops before any
			// parsing.
			if (result.equals("")) {
				Utils.showIosAlert((Activity) ctx, "",
						"Cannot connect to the server. Please try again later.");
				return;
			}

			try {
				// A reply without the text status is dropped without any message.
				if (result.contains("status")) {
					listObj = new JSONObject(result);
					boolean status = listObj.getBoolean("status");
					if (status) {
						// The entered credentials are saved so the form and the email shortcut can
						// reuse them next time.
						Globals.savePreferences(ctx, "integrationMail",
								emailStr);
						Globals.savePreferences(ctx, "integrationPwd",
								passwordStr);
						Globals.savePreferences(ctx, "reviewEmail",
								listObj.getString("email"));

						Globals.savePreferences(ctx, "reviewName",
								listObj.getString("name"));
						Globals.savePreferences(ctx, "reviewPhone",
								listObj.getString("phone"));
						// Static ConfirmAppts fields carry the client ids to later booking screens
						// along with the saved preferences.
						ConfirmAppts.clientId = listObj.getString("clientid");
						ConfirmAppts.client_slcid = listObj.getString("slc_id");

						Globals.savePreferences(ctx, "slc_id", listObj.getString("slc_id"));
						Globals.savePreferences(ctx, "client_id", listObj.getString("clientid"));
						Globals.savePreferences(ctx, "id", listObj.getString("id"));
						String apptType = listObj.getString("appt_type");

						Globals.log(status, "status" + status);

						// Case-insensitive: "MILL" or "biz" sets isMillorBiz to true, and any
						// other value, such as "online", sets it to false.
						if (!apptType.equalsIgnoreCase("mill")
								&& !apptType.equalsIgnoreCase("biz")) {
							ConfirmAppts.isMillorBiz = false;
						} else {
							ConfirmAppts.isMillorBiz = true;
						}
						try {
							// Closes every tracked screen, this one included, so back navigation
							// does not return to the login flow.
							for (Activity m : Globals.savedActivities)
								m.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// continue to the screen the login was asked for (Globals.LOGIN_TYPE)
						CustomLogin.openNext(BookLogin.this);
						finish();
					} else {
						// A false status means the server did not recognize the credentials, so
						// the user is offered registration.
						CustomDialog dialog = new CustomDialog(ctx)
								.message(
										"We are unable to find your credentials, please register")
								.positiveButton("Register",
										new CustomDialog.OnPositiveButtonClick() {
											@Override
											public void positiveButtonClick(
													CustomDialog dialog) {
												registration();
											}
										})
								.negativeButton("Cancel",
										new CustomDialog.OnNegativeButtonClick() {
											@Override
											public void negativeButtonClick(
													CustomDialog dialog) {
											}
										});
						dialog.show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
