/*
 * One before/after image pair as Gson reads it: two image addresses held as text, either null when
 * its key is absent.
 */
package com.fenvarix.bemedispa.models.getbeforeafterresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one before/after image pair of the client; the URLs may hold escaped slashes.
 */
public class ClientImage {

    /**
     * Used as received; this class neither checks nor rewrites the address.
     */
    @SerializedName("before_image")
    @Expose
    private String beforeImage;
    @SerializedName("after_image")
    @Expose
    private String afterImage;

    public String getBeforeImage() {
        return beforeImage;
    }

    public String getAfterImage() {
        return afterImage;
    }

}
