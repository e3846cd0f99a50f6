/*
 * Holds the My Path score reply as Gson fills it: a status flag, a message and one entry per score
 * ring. Each entry pairs a category name with that category's score. Both values stay as text, so
 * any numeric use needs parsing by the caller.
 */
package com.fenvarix.bemedispa.models.get_mirror_pro_plan_score_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the client's My Path (MirrorPro plan) scores, one entry per ring.
 */
public class GetMirrorProPlanScoreResponseModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * One element per ring, in the order the server sends them; null when "data" is missing.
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

    /**
     * One score ring: its category (Remove, Repair, Replace, Resurface) and the client's score, as text.
     */
    public static class Datum {

        /**
         * Name of the category exactly as sent; nothing here limits it to the four known names.
         */
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        /**
         * Score as text; an absent key gives null, and a value that isn't a number is kept as it
         * came.
         */
        @SerializedName("score")
        @Expose
        private String score;

        public String getCategoryName() {
            return categoryName;
        }

        public String getScore() {
            return score;
        }

    }
}
