/*
 * The account screen shows the saved name and email at once, then refreshes them from the server
 * with GetProfile. Editing, password change and deletion each collect input in a dialog and post
 * it. On success the matching preferences are updated and showProfile redraws from them, so the
 * screen always reads its values from preferences. A static instance lets the header's right-hand
 * label reach the live screen through editProfileInfo. Deletion and logout both end in logout,
 * which clears the stored ids and credentials and returns to SpaHomeNav.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.ServerMethod;
import com.fenvarix.bemedispa.SpaHomeNav;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.databinding.ActivityMyAccountBinding;
import com.fenvarix.bemedispa.databinding.ChangepwdBinding;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.utilslib.Utils;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * My account (activity_my_account): the client's first and last name and email, change password
 * (the changepwd dialog), delete account and log out. The header's right-hand label starts
 * editing the profile through editProfileInfo().
 */
public class MyProfile extends Activity {

	/** Profile, password and account endpoints, beside the other wssaloninfo services. */
	static final String URL_MY_PROFILE = "https://secure.bookingservice.example/wssaloninfo/my_profile/";
	static final String URL_UPDATE_PROFILE = "https://secure.bookingservice.example/wssaloninfo/update_profile/";
	static final String URL_CHANGE_PASSWORD = "https://secure.bookingservice.example/wssaloninfo/change_password/";
	static final String URL_DELETE_ACCOUNT = "https://secure.bookingservice.example/wssaloninfo/delete_account/";

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the screen being
	 * destroyed. An older MyProfile going away therefore never clears a newer one.
	 */
	static MyProfile instance;
	ActivityMyAccountBinding binding;
	Header header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile);
		instance = this;

		header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "MY ACCOUNT");
		// editProfile's dismiss listener makes this label visible again whenever the edit dialog
		// closes.
		header.getRightTextView().setText("Edit");

		// Inflated into layoutContainer and attached at once, so the account rows sit inside the
		// my_profile layout below the header.
		binding = ActivityMyAccountBinding.inflate(getLayoutInflater(), (FrameLayout) findViewById(R.id.layoutContainer), true);
		binding.changePasswordTv.setText("Change Password");
		binding.deleteTv.setText("Delete Account");
		binding.logoutTv.setText("Log Out");
		// Fills the screen from preferences first, so it is not blank while GetProfile waits for
		// the server.
		showProfile();
		new GetProfile().execute();

		binding.changePasswordTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePassword();
			}
		});
		binding.deleteTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MyProfile.this)
						.setMessage("Are you sure you want to delete your account?")
						.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The account is identified by slc_id, client_id and salon id.
								// Only a true status in the reply leads to logout, which clears
								// these stored ids.
								HashMap<String, String> params = new HashMap<String, String>();
								params.put("slc_id", Globals.loadPreferences(MyProfile.this, "slc_id"));
								params.put("client_id", Globals.loadPreferences(MyProfile.this, "client_id"));
								params.put("salon_id", Globals.getSalonId());
								Utils.makeServiceCall(MyProfile.this, URL_DELETE_ACCOUNT, params, response -> {
									if (isStatusTrue(response)) {
										logout();
									} else {
										Utils.showIosAlert(MyProfile.this, "MY ACCOUNT", "Your account could not be deleted. Please try again later.");
									}
								});
							}
						})
						.setNegativeButton("Cancel", null)
						.show();
			}
		});
		binding.logoutTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logout();
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/** First name is the saved name up to its first space, last name the rest. */
	void showProfile() {
		String name = Globals.loadPreferences(this, "reviewName").trim();
		// Splits on the first space only. "Ana Maria Lopez" gives first name "Ana" and last name
		// "Maria Lopez", and a name with no space leaves the last name empty. The trim above keeps
		// a leading space from producing an empty first name.
		int space = name.indexOf(' ');
		binding.firstNameTv.setText(space < 0 ? name : name.substring(0, space));
		binding.lastNameTv.setText(space < 0 ? "" : name.substring(space + 1));
		binding.emailTv.setText(Globals.loadPreferences(this, "reviewEmail"));
	}

	/** The client's names, email and phone as the server holds them (getMyProfile). */
	class GetProfile extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... p) {
			// Looks the client up by the saved slc_id and the salon id.
			return ServerMethod.getMyProfile(URL_MY_PROFILE, Globals.loadPreferences(MyProfile.this, "slc_id"), Globals.getSalonId());
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject o = new JSONObject(result);
				// A false status leaves the saved values and the screen unchanged, with no alert.
				// Only an unparsable reply or a missing field reaches the catch.
				if (o.optBoolean("status")) {
					// Stored joined and trimmed, so showProfile's split returns the same two
					// names. An empty last name leaves no trailing space.
					Globals.savePreferences(MyProfile.this, "reviewName", (o.getString("firstname") + " " + o.getString("lastname")).trim());
					Globals.savePreferences(MyProfile.this, "reviewEmail", o.getString("email"));
					Globals.savePreferences(MyProfile.this, "reviewPhone", o.getString("phone"));
					showProfile();
				}
			} catch (Exception e) {
				Utils.showIosAlert(MyProfile.this, "MY ACCOUNT", "Cannot connect to the server. Please try again later.");
			}
		}
	}

	/**
	 * A null or unparsable reply counts as failure instead of throwing, so every caller only has
	 * to check true or false.
	 */
	static boolean isStatusTrue(String response) {
		try {
			return new JSONObject(response).optBoolean("status");
		} catch (Exception e) {
			return false;
		}
	}

	/** Called by the header's right-hand label: edit the names and email, then save them. */
	public static void editProfileInfo() {
		// Does nothing when no MyProfile is alive, because instance is null then.
		if (instance != null)
			instance.editProfile();
	}

	void editProfile() {
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText firstEt = new EditText(this);
		final EditText lastEt = new EditText(this);
		final EditText emailEt = new EditText(this);
		firstEt.setHint("First name");
		lastEt.setHint("Last name");
		emailEt.setHint("Email");
		// The dialog starts from what is on screen, which showProfile took from preferences.
		firstEt.setText(binding.firstNameTv.getText());
		lastEt.setText(binding.lastNameTv.getText());
		emailEt.setText(binding.emailTv.getText());
		form.addView(firstEt);
		form.addView(lastEt);
		form.addView(emailEt);

		new AlertDialog.Builder(this)
				.setTitle("Edit Profile")
				.setView(form)
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Fields are trimmed but not checked. Empty values go to the server as
						// they are.
						new SaveProfile().execute(firstEt.getText().toString().trim(),
								lastEt.getText().toString().trim(), emailEt.getText().toString().trim());
					}
				})
				.setNegativeButton("Cancel", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Runs after Save, Cancel or any other dismissal, so the header label
						// always comes back.
						header.rightText.setVisibility(View.VISIBLE);
					}
				})
				.show();
	}

	class SaveProfile extends AsyncTask<String, Void, String> {
		/**
		 * Kept from the task's arguments so that onPostExecute stores exactly what was sent.
		 */
		String first, last, email;

		@Override
		protected String doInBackground(String... p) {
			first = p[0];
			last = p[1];
			email = p[2];
			// The saved phone is sent unchanged because the dialog does not edit it. The last
			// argument is null.
			return ServerMethod.putMyProfile(URL_UPDATE_PROFILE, Globals.loadPreferences(MyProfile.this, "client_id"),
					Globals.loadPreferences(MyProfile.this, "slc_id"), Globals.getSalonId(), first, last, email,
					Globals.loadPreferences(MyProfile.this, "reviewPhone"), null);
		}

		@Override
		protected void onPostExecute(String result) {
			// Preferences change only after the server accepts. A failed save leaves the old name
			// and email both stored and on screen.
			if (result != null && isStatusTrue(result)) {
				Globals.savePreferences(MyProfile.this, "reviewName", (first + " " + last).trim());
				Globals.savePreferences(MyProfile.this, "reviewEmail", email);
				showProfile();
			} else {
				Utils.showIosAlert(MyProfile.this, "MY ACCOUNT", "Your profile could not be saved. Please try again later.");
			}
		}
	}

	void changePassword() {
		final Dialog dialog = new Dialog(this);
		final ChangepwdBinding pwdBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.changepwd, null, false);
		dialog.setContentView(pwdBinding.getRoot());
		pwdBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		pwdBinding.submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldPwd = pwdBinding.oldPasswordEt.getText().toString();
				final String newPwd = pwdBinding.newPasswordEt.getText().toString();
				String confirmPwd = pwdBinding.confirmPasswordEt.getText().toString();
				// Both passwords must be non-empty and the new one must equal its confirmation.
				// None of the three is trimmed.
				if (oldPwd.length() == 0 || newPwd.length() == 0) {
					Utils.showIosAlert(MyProfile.this, "CHANGE PASSWORD", "Please enter your old and new passwords.");
				} else if (!newPwd.equals(confirmPwd)) {
					Utils.showIosAlert(MyProfile.this, "CHANGE PASSWORD", "The new passwords do not match.");
				} else {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("slc_id", Globals.loadPreferences(MyProfile.this, "slc_id"));
					params.put("salon_id", Globals.getSalonId());
					params.put("old_password", oldPwd);
					params.put("new_password", newPwd);
					Utils.makeServiceCall(MyProfile.this, URL_CHANGE_PASSWORD, params, response -> {
						if (isStatusTrue(response)) {
							// Keeps the stored login password equal to the new one. On failure the
							// dialog stays open so the user can try again.
							Globals.savePreferences(MyProfile.this, "integrationPwd", newPwd);
							dialog.dismiss();
							Utils.showIosAlert(MyProfile.this, "CHANGE PASSWORD", "Your password has been changed.");
						} else {
							Utils.showIosAlert(MyProfile.this, "CHANGE PASSWORD", "Your password could not be changed.");
						}
					});
				}
			}
		});
		dialog.show();
	}

	/** Forgets the logged-in client and goes back home. */
	void logout() {
		// Clears the client ids and login credentials but keeps reviewName, reviewEmail and
		// reviewPhone, which Login and ScratchOff still use to prefill their forms.
		Globals.savePreferences(this, "slc_id", "");
		Globals.savePreferences(this, "client_id", "");
		Globals.savePreferences(this, "id", "");
		Globals.savePreferences(this, "integrationMail", "");
		Globals.savePreferences(this, "integrationPwd", "");
		// Also clears the copies in ConfirmAppts' static fields that Login set.
		ConfirmAppts.clientId = "";
		ConfirmAppts.client_slcid = "";
		Intent intent = new Intent(this, SpaHomeNav.class);
		// CLEAR_TOP removes the screens above an existing SpaHomeNav on the back stack. finish()
		// then closes this screen too.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
