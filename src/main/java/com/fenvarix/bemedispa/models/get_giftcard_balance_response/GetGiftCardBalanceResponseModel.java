/*
 * Holds the gift card balance reply as Gson fills it: a success flag, the server's message and the
 * balance. A key missing from the JSON leaves its field null.
 */
package com.fenvarix.bemedispa.models.get_giftcard_balance_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the client's gift card balance; the balance arrives as a decimal string.
 */
public class GetGiftCardBalanceResponseModel {

    /**
     * Null when the reply has no "status", so test for null before treating it as true or false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * JSON key "giftcard_balance", read as text and never converted here.
     */
    @SerializedName("giftcard_balance")
    @Expose
    private String giftCardBalance;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGiftCardBalance() {
        return giftCardBalance;
    }

}
