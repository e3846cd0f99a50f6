/*
 * Holds the loyalty points reply as Gson fills it: a success flag, a message and the list of
 * entries. Every field is null when its key is absent.
 */
package com.fenvarix.bemedispa.models.get_loyalty_points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the client's loyalty points history.
 */
public class GetLoyaltyPointsResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not empty, when the reply carries no "data" array, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

}
