/*
 * Top level of the retail history reply: a success flag, a message under "msg" and the purchase
 * entries. Absent keys leave null fields.
 */
package com.fenvarix.bemedispa.models.getretailhistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the client's retail purchase history.
 */
public class GetRetailHistoryResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no "data" array; an empty history may come as null or as an empty
     * list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Datum> getData() {
        return data;
    }

}
