/*
 * Changes only the step after a login that has already succeeded. Everything else comes from
 * Login, and Login's onPostExecute calls onLoggedIn, which here passes this activity to openNext.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Intent;

import com.fenvarix.bemedispa.activity.WallScreenActivity;
import com.fenvarix.bemedispa.constants.Globals;

/**
 * The login screen used when LOGIN_SCREEN_TYPE is not 1. It logs in like Login, then opens the
 * screen that was asked for before the login.
 */
public class CustomLogin extends Login {

	@Override
	void onLoggedIn() {
		openNext(this);
	}

	/**
	 * After a login: 5 hands RESULT_OK back to the caller; anything else goes through the tutorial
	 * screen, which ends at the screen asked for before the login (the Keys flags, then
	 * Globals.LOGIN_TYPE).
	 */
	static void openNext(Activity a) {
		// Type 5 only sets the result and starts nothing. When reached through onLoggedIn, Login's
		// onPostExecute calls finish() right after, so the caller receives RESULT_OK. Any other
		// type starts WallScreenActivity.
		if (Globals.LOGIN_TYPE == 5) {
			a.setResult(Activity.RESULT_OK);
		} else {
			a.startActivity(new Intent(a, WallScreenActivity.class));
		}
	}
}
