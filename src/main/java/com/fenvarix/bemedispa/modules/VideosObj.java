/*
 * Holds one video's title, description, thumbnail, media address and create date, as Gson reads
 * them. It implements Serializable so the object can travel inside an Intent. Every field is a
 * String, which keeps it serializable without further work.
 */
package com.fenvarix.bemedispa.modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one salon video (Videos list); passed to VideoViewActivity as an intent extra,
 * hence Serializable. The create date is "yyyy-MM-dd HH:mm:ss" text.
 */
public class VideosObj implements Serializable {

    /**
     * All five keys are read as text; a missing key leaves its field null.
     */
    @SerializedName("video_title")
    @Expose
    private String videoTitle;
    @SerializedName("video_description")
    @Expose
    private String videoDescription;
    @SerializedName("video_thumb_image")
    @Expose
    private String videoThumbImage;
    @SerializedName("video")
    @Expose
    private String video;
    /**
     * Kept unparsed; whoever displays it must parse the text with a matching pattern.
     */
    @SerializedName("video_create_date")
    @Expose
    private String videoCreateDate;

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getVideoThumbImage() {
        return videoThumbImage;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCreateDate() {
        return videoCreateDate;
    }
}
