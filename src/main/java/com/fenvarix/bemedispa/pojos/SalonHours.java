/*
 * Mutable bean of three strings with plain getters and setters. It keeps the text as given and
 * parses nothing, so checking the day name or the time format is up to callers.
 */
package com.fenvarix.bemedispa.pojos;

/**
 * The salon's opening hours for one weekday: the day name ("Monday") and the start and end
 * times as "hh:mm a" text.
 */
public class SalonHours {

    private String mday;
    private String start_time;
    private String end_time;

    public String getMday() {
        return mday;
    }

    public void setMday(String mday) {
        this.mday = mday;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

}
