/*
 * Top level of the wish list reply: a flag, a message under "message" and the listed entries. Gson
 * leaves absent keys null.
 */
package com.fenvarix.bemedispa.models.getwishlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the client's wish list of gallery images.
 */
public class GetWishListResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Entries in server order; null when "data" is missing.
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
