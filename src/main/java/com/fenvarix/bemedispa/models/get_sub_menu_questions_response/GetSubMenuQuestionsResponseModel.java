/*
 * Top level of the concern questions reply: a flag, a message under "msg", and one group per
 * chosen service. Fields are null for any key the JSON leaves out.
 */
package com.fenvarix.bemedispa.models.get_sub_menu_questions_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the concern questions for the chosen services, grouped by service.
 */
public class GetSubMenuQuestionsResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * One group per service, each holding its own questions; null when "data" is absent.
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
