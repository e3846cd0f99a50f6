package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Intent;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.StaffProduct;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.loyalty.LoyaltyMain;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.products.GuestDetails;
import com.fenvarix.bemedispa.refer.ReferMain2;
import com.fenvarix.utilslib.Utils;

/**
 * The login screen used when LOGIN_SCREEN_TYPE is not 1. It logs in like Login, then opens the
 * screen that Globals.LOGIN_TYPE asked for, as MillRegister does after a registration.
 */
public class CustomLogin extends Login {

	@Override
	void onLoggedIn() {
		openNext(this);
	}

	/**
	 * Opens the screen Globals.LOGIN_TYPE asked for (MillRegister's and WallScreenActivity's
	 * routing): 9 loyalty, 5 hands RESULT_OK back to the caller, 7 runs StaffProduct's pick.
	 */
	static void openNext(Activity a) {
		Intent intent = null;
		if (Globals.LOGIN_TYPE == 2) {
			intent = new Intent(a, ReferMain2.class);
		} else if (Globals.LOGIN_TYPE == 3) {
			if (Globals.loadPreferences(a, "ui_type").equalsIgnoreCase("0")) {
				intent = new Intent(a, BookOnline.class);
			} else {
				intent = new Intent(a, ScrollService.class);
			}
		} else if (Globals.LOGIN_TYPE == 4) {
			intent = new Intent(a, GuestDetails.class);
		} else if (Globals.LOGIN_TYPE == 5) {
			a.setResult(Activity.RESULT_OK);
		} else if (Globals.LOGIN_TYPE == 6) {
			AppointmentList.shouldShowAlert = 1;
			intent = new Intent(a, AppointmentList.class);
		} else if (Globals.LOGIN_TYPE == 7) {
			new StaffProduct.pickAsync().execute();
		} else if (Globals.LOGIN_TYPE == 9) {
			if (Utils.loadPreferences(a, "loyalty_points").equalsIgnoreCase(a.getString(R.string._yes))) {
				intent = new Intent(a, MYPoints.class);
			} else {
				intent = new Intent(a, LoyaltyMain.class);
			}
		} else {
			intent = new Intent(a, ConfirmAppts.class);
		}
		if (intent != null) {
			a.startActivity(intent);
		}
	}
}
