package com.fenvarix.bemedispa.newbookonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;
import com.fenvarix.bemedispa.integration.MillObj;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Book online, date and time step: the date picked (selectedGridDate) and the time slots of that
 * date (timeslist), of which SelectedSlotAdapter publishes the chosen one (selectedString,
 * selectedChoice); Next goes to the review, SericeRivision. MillList also opens it to rebook
 * ("isToReebook") or reschedule ("isToReschedule", "isPaymentModeToReschedule") the appointment
 * in "millObj", for a result (RESULT_OK when booked).
 */
public class BookingDateTime extends Activity {

	public static List<TimeSlotBean> timeslist = new ArrayList<TimeSlotBean>();
	public static String selectedChoice = "";
	public static String selectedString = "";
	public static String selectedGridDate = "";

	boolean isToReebook, isToReschedule, isPaymentModeToReschedule;
	MillObj millObj;
	ListView slotsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_date_time);

		isToReebook = getIntent().getBooleanExtra("isToReebook", false);
		isToReschedule = getIntent().getBooleanExtra("isToReschedule", false);
		isPaymentModeToReschedule = getIntent().getBooleanExtra("isPaymentModeToReschedule", false);
		millObj = (MillObj) getIntent().getSerializableExtra("millObj");

		Header header = (Header) findViewById(R.id.header);
		header.setActivityAndTitle(this, isToReschedule ? "RESCHEDULE" : "DATE & TIME");

		selectedChoice = "";
		selectedString = "";
		DatePicker datePicker = (DatePicker) findViewById(R.id.date);
		selectedGridDate = format(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int month, int day) {
						selectedGridDate = format(year, month, day);
						selectedChoice = "";
						selectedString = "";
					}
				});

		slotsList = (ListView) findViewById(R.id.listview);
		slotsList.setAdapter(new SelectedSlotAdapter(this, new ArrayList<TimeSlotBean>(timeslist)));

		((Button) findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedChoice == null || selectedChoice.length() == 0) {
					Utils.showIosAlert(BookingDateTime.this, "", "Please select a time.");
				} else {
					startActivityForResult(new Intent(BookingDateTime.this, SericeRivision.class), 111);
				}
			}
		});
	}

	static String format(int year, int month, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 111 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
