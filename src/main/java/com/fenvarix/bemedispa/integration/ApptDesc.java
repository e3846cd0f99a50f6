/*
 * Shows the service, time and provider of one appointment, all read from the static obj. The
 * caller has to assign obj before it starts this screen, because onCreate reads it at once and a
 * null value fails there.
 */
package com.fenvarix.bemedispa.integration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

public class ApptDesc extends Activity{
	
	TextView tv;
	Button addToCal;
	/**
	 * Shared static slot filled by the launching code; it keeps its value until overwritten, so it
	 * always holds the most recently chosen appointment.
	 */
	static MillObj obj;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apptdesc);
		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, "APPT INFO");
		
		tv = (TextView) findViewById(R.id.textView2);
		addToCal = (Button) findViewById(R.id.button1);
		tv.setText("Service : "+obj.apptService+"\n\nAppointment Time : "+obj.apptDate +"\n\nService Provider : "+obj.empName);
		// The calendar button is hidden at once, so its listener only runs if this visibility is
		// changed.
		addToCal.setVisibility(View.GONE);
		addToCal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calendar event spanning half an hour before and after the appointment
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				// 1800000 ms is 30 minutes, so an appointment at 10:00 gives an event from 9:30 to
				// 10:30.
				intent.putExtra("beginTime", obj.date.getTime()-1800000);
				intent.putExtra("allDay", false);
				intent.putExtra("endTime", obj.date.getTime()+1800000);
				intent.putExtra("title", "Appointment of "+getResources().getString(R.string.app_name));
				intent.putExtra("description", obj.apptService);
				startActivity(intent);
			}
		});
	}
	

}
