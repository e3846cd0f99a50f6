/*
 * Stacks a DatePicker above a TimePicker, built in code, and keeps mCalendar as the single source
 * of truth. showCalendar pushes the calendar into both widgets, and the change callbacks write
 * edits back into it. updateDateTime and reset replace the calendar's instant and redraw. Callers
 * read the result from the public mCalendar.
 */
package com.fenvarix.bemedispa.pickerwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A date picker above a time picker, both editing mCalendar. A caller that sets its own listener on
 * getTimePicker() takes over updating the time in mCalendar.
 */
public class DateTimePicker extends LinearLayout implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /** The picked date and time. */
    public Calendar mCalendar = Calendar.getInstance();

    private DatePicker datePicker;
    private TimePicker timePicker;

    public DateTimePicker(Context context) {
        super(context);
        init(context);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        addView(datePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(timePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // This shows the instant captured when mCalendar was created, which is construction time.
        showCalendar();
        // The time listener is set after showCalendar, so the first setCurrentHour and
        // setCurrentMinute calls do not call onTimeChanged.
        timePicker.setOnTimeChangedListener(this);
    }

    public TimePicker getTimePicker() {
        return timePicker;
    }

    /**
     * Shows the given date and time (copied into mCalendar).
     */
    public void updateDateTime(Calendar calendar) {
        // Only the instant is copied. The argument's time zone and other settings are not copied,
        // and the caller's Calendar is not kept.
        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
        showCalendar();
    }

    /**
     * Goes back to the current date and time.
     */
    public void reset() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        showCalendar();
    }

    public void setIs24HourView(boolean is24HourView) {
        timePicker.setIs24HourView(is24HourView);
    }

    @SuppressWarnings("deprecation")
    private void showCalendar() {
        // HOUR_OF_DAY runs from 0 to 23; the TimePicker shows it in 12-hour form unless
        // setIs24HourView(true) was called.
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // init registers this view as the date listener again on every redraw; MONTH is zero-based
        // in both Calendar and DatePicker, so it is passed unchanged.
        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day are set, and the time is kept. For example, picking another day
        // while the calendar holds 14:30 keeps 14:30.
        mCalendar.set(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Seconds and milliseconds are left unchanged, so mCalendar can still carry the seconds of
        // the instant it was last set to.
        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalendar.set(Calendar.MINUTE, minute);
    }
}
