/*
 * Gson model for a service's price range, holding "from" and "to" as strings.
 */
package com.fenvarix.bemedispa.newbookonline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicePrice implements Serializable {

    @SerializedName("from")
    @Expose
    public String from;
    @SerializedName("to")
    @Expose
    public String to;
}
