/*
 * Reads only the message of the like/dislike reply; there is no status field.
 */
package com.fenvarix.bemedispa.models.likedislikestaffimageresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to adding a staff image to, or removing it from, the wish list.
 */
public class LikeDisLikeStaffImageResponseModel {

    /**
     * The sole outcome signal, so callers judge success from this text.
     */
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }

}
