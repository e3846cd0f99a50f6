/*
 * Holds one last-minute slot. appt_id can only be set, while AvailableApptList reads the date,
 * time, service, provider and notes through getters.
 */
package com.fenvarix.bemedispa.appointments;

/**
 * One last-minute available appointment: its id, date, time, service, provider ("with") and notes.
 */
public class AvailableApptObj {

    private String appt_id;
    private String date;
    private String time;
    private String service;
    /**
     * The provider's name, shown in the provider column of the list.
     */
    private String with;
    private String notes;

    public void setAppt_id(String appt_id) {
        this.appt_id = appt_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

}
