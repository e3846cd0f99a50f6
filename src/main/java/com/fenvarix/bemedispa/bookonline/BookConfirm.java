package com.fenvarix.bemedispa.bookonline;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.MillObj;

/**
 * The classic booking confirmation. MillList opens it, for a result (request 111, RESULT_OK
 * when booked), to rebook ("is_rebook") or reschedule ("is_reschedule",
 * "isPaymentModeToReschedule") the appointment in "millObj"; it shows that appointment.
 */
public class BookConfirm extends Activity {

	boolean isRebook, isReschedule, isPaymentModeToReschedule;
	MillObj millObj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_confirm);

		isRebook = getIntent().getBooleanExtra("is_rebook", false);
		isReschedule = getIntent().getBooleanExtra("is_reschedule", false);
		isPaymentModeToReschedule = getIntent().getBooleanExtra("isPaymentModeToReschedule", false);
		millObj = (MillObj) getIntent().getSerializableExtra("millObj");

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, isReschedule ? "RESCHEDULE" : (isRebook ? "REBOOK" : "BOOK ONLINE"));

		if (millObj != null) {
			((TextView) findViewById(R.id.service_name)).setText(millObj.getApptService());
			((TextView) findViewById(R.id.date)).setText(millObj.getTime());
			((TextView) findViewById(R.id.location)).setText(millObj.getLocation());
		}
	}
}
