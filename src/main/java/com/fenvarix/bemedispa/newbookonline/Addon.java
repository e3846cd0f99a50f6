/*
 * Holds one add-on's id and name as Gson reads them; both are public Strings that callers read
 * directly.
 */
package com.fenvarix.bemedispa.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of an add-on offered with a service (Service.addon).
 */
public class Addon implements Serializable {

    /**
     * JSON key "addon_service_iid"; null when absent.
     */
    @SerializedName("addon_service_iid")
    @Expose
    public String addonServiceIid;
    @SerializedName("addon_servicename")
    @Expose
    public String addonServicename;
}
