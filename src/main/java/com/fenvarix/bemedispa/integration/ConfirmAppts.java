package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.header.Header;

/**
 * The logged-in account screen. The login and the appointment fetch that open it set the shared
 * fields: the client's ids, whether the booking system is Millennium/Biz (isMillorBiz), and
 * ApptisEmpty, which (as its setters use it) is true when the client HAS appointments.
 */
public class ConfirmAppts extends Activity implements View.OnClickListener {

	public static String clientId = "";
	public static String client_slcid = "";
	public static boolean isMillorBiz = false;
	public static boolean ApptisEmpty = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_appts);

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "MY ACCOUNT");

		TextView emptyTv = (TextView) findViewById(R.id.emptyTv);
		emptyTv.setVisibility(ApptisEmpty ? View.GONE : View.VISIBLE);

		((Button) findViewById(R.id.confirmedappts)).setOnClickListener(this);
		((Button) findViewById(R.id.pendingrequest)).setOnClickListener(this);
		((Button) findViewById(R.id.myaccount)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirmedappts:
				startActivity(new Intent(this, MillList.class));
				break;
			case R.id.pendingrequest:
				AppointmentList.shouldShowAlert = 1;
				startActivity(new Intent(this, AppointmentList.class));
				break;
			case R.id.myaccount:
				startActivity(new Intent(this, MyProfile.class));
				break;
		}
	}
}
