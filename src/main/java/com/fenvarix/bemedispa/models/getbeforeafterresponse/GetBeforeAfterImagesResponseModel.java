/*
 * Top level of the before/after images reply: a flag, a message under "message", and the client's
 * image pairs. Fields stay null for keys the JSON omits.
 */
package com.fenvarix.bemedispa.models.getbeforeafterresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the client's before/after image pairs.
 */
public class GetBeforeAfterImagesResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pairs in server order; null when "client_images" is absent, so check before reading its
     * size.
     */
    @SerializedName("client_images")
    @Expose
    private List<ClientImage> clientImages;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ClientImage> getClientImages() {
        return clientImages;
    }

}
