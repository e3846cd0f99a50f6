/*
 * Holds one appointment request. Its fields are public and are also wrapped in getters and
 * setters. apptText, deviceId, recommendations, recommendationNotes and response have setters
 * only, and ApptInfo reads the last three straight from the fields. The status is kept twice: as
 * display text in status and as a number in statusInt.
 */
package com.fenvarix.bemedispa.appointments;

/**
 * One appointment request of the client, as listed by AppointmentList: the request's details,
 * its status text and status code (see AppointmentList.getStatusInt) and the optional original date.
 */
public class ApptObj {

    public String apptId;
    public String name;
    public String email;
    public String phone;
    /**
     * Service names joined by '#' or '~', possibly with repeated '#'; ApptInfo splits them onto
     * separate lines.
     */
    public String service;
    public String apptDate;
    public String addlInfo;
    /**
     * Display text; its numeric form is statusInt.
     */
    public String status;
    public String serviceProviders;
    /**
     * Only a name; ApptInfo puts Globals.IMAGE_UPLOAD in front of it.
     */
    public String image;
    /**
     * May be null or empty; ApptInfo then leaves out the original-date line.
     */
    public String originalAppointmentDate;
    /**
     * Stays 0 until set.
     */
    public int statusInt;
    public String apptText;
    public String deviceId;
    /**
     * This field and the next two are optional; ApptInfo shows each one only when it is non-empty.
     */
    public String recommendations;
    public String recommendationNotes;
    public String response;

    public String getApptId() {
        return apptId;
    }

    public void setApptId(String apptId) {
        this.apptId = apptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getApptDate() {
        return apptDate;
    }

    public void setApptDate(String apptDate) {
        this.apptDate = apptDate;
    }

    public String getAddlInfo() {
        return addlInfo;
    }

    public void setAddlInfo(String addlInfo) {
        this.addlInfo = addlInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceProviders() {
        return serviceProviders;
    }

    public void setServiceProviders(String serviceProviders) {
        this.serviceProviders = serviceProviders;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOriginalAppointmentDate() {
        return originalAppointmentDate;
    }

    public void setOriginalAppointmentDate(String originalAppointmentDate) {
        this.originalAppointmentDate = originalAppointmentDate;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }

    public void setApptText(String apptText) {
        this.apptText = apptText;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    public void setRecommendationNotes(String recommendationNotes) {
        this.recommendationNotes = recommendationNotes;
    }

    public void setResponse(String response) {
        this.response = response;
    }

}
