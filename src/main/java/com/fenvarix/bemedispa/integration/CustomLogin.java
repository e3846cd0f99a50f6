package com.fenvarix.bemedispa.integration;

import android.content.Intent;

import com.fenvarix.bemedispa.StaffProduct;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.bookonline.BookOnline;
import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.newbookonline.ScrollService;
import com.fenvarix.bemedispa.products.GuestDetails;
import com.fenvarix.bemedispa.refer.ReferMain2;

/**
 * The login screen used when LOGIN_SCREEN_TYPE is not 1. It logs in like Login, then opens the
 * screen that Globals.LOGIN_TYPE asked for, as MillRegister does after a registration.
 */
public class CustomLogin extends Login {

	@Override
	void onLoggedIn() {
		Intent intent = null;
		if (Globals.LOGIN_TYPE == 2) {
			intent = new Intent(this, ReferMain2.class);
		} else if (Globals.LOGIN_TYPE == 3) {
			if (Globals.loadPreferences(this, "ui_type").equalsIgnoreCase("0")) {
				intent = new Intent(this, BookOnline.class);
			} else {
				intent = new Intent(this, ScrollService.class);
			}
		} else if (Globals.LOGIN_TYPE == 4 || Globals.LOGIN_TYPE == 5) {
			intent = new Intent(this, GuestDetails.class);
		} else if (Globals.LOGIN_TYPE == 6) {
			AppointmentList.shouldShowAlert = 1;
			intent = new Intent(this, AppointmentList.class);
		} else if (Globals.LOGIN_TYPE == 7) {
			new StaffProduct.pickAsync().execute();
		} else {
			intent = new Intent(this, ConfirmAppts.class);
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
