/*
 * Gson target for one category's services response: the status text and the service list, mapped
 * by their serialized names.
 */
package com.fenvarix.bemedispa.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the services call of one category: status "1" on success and its services.
 */
public class Servicepojo {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("services")
    @Expose
    public List<Service> services;
}
