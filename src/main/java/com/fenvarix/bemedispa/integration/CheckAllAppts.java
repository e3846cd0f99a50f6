/*
 * Entry screen with two buttons. Confirmed appointments go through the BookLogin sign-in first,
 * and pending requests open AppointmentList directly with its alert flag set.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.appointments.AppointmentList;
import com.fenvarix.bemedispa.header.Header;

public class CheckAllAppts extends Activity implements View.OnClickListener {

	
	Button confirmedappts, pendingRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integrationenabledornot);
		
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "CHECK APPT");
		findViewById(R.id.confirmedappts).setOnClickListener(this);
		findViewById(R.id.pendingrequest).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirmedappts:
			millenniumAppt();
			break;
			
		case R.id.pendingrequest:
			checkAppt();
			break;
		}
	}

	
	void checkAppt(){
		// The static flag is set before the list screen starts, so it is already in place when
		// that screen is created.
		AppointmentList.shouldShowAlert = 1;
		startActivity(new Intent(this, AppointmentList.class));
	}
	
	void millenniumAppt(){
		// No appointment data is passed. BookLogin decides the next screen after sign-in.
		startActivity(new Intent(this, BookLogin.class));
	}
}
