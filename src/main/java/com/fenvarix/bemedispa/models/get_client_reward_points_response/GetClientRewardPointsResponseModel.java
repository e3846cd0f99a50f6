/*
 * Holds the reward points reply as Gson fills it from JSON: a success flag, the server's message
 * and the balance. Any key absent from the reply leaves its field null.
 */
package com.fenvarix.bemedispa.models.get_client_reward_points_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the client's reward points balance; the balance arrives as a decimal string.
 */
public class GetClientRewardPointsResponseModel {

    /**
     * Boxed Boolean, so a reply without "status" reads as null rather than false; unboxing it
     * directly would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as text, so callers parse it themselves and an empty or non-numeric value reaches them
     * unchanged.
     */
    @SerializedName("client_reward_points")
    @Expose
    private String clientRewardPoints;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getClientRewardPoints() {
        return clientRewardPoints;
    }

}
