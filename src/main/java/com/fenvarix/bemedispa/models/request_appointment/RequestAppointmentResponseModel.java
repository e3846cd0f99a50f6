/*
 * Reads only the message of the appointment request reply; no status field is mapped.
 */
package com.fenvarix.bemedispa.models.request_appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to an appointment request; the message tells what was done ("Inserted", "Updated", ...).
 */
public class RequestAppointmentResponseModel {

    /**
     * Callers tell the outcome apart by comparing this text.
     */
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

}
