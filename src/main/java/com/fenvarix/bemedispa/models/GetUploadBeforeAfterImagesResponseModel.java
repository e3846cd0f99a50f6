/*
 * Gson fills both fields by the names in SerializedName. A field absent from the reply stays null.
 */
package com.fenvarix.bemedispa.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to the before/after image upload: a status flag and the server's message.
 */
public class GetUploadBeforeAfterImagesResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * A boxed Boolean, so a reply without status reads as null rather than false.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

}
