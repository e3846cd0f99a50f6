/*
 * Gson maps the keys title, description, image and image1 onto private fields that are read only
 * through the getters. A key absent from the reply leaves its getter returning null.
 */
package com.fenvarix.bemedispa.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one first-run tutorial page: its title, HTML description, large image and small image URLs.
 */
public class TutorialsResponseModelItem {

    /**
     * Expose matters only to a Gson built to honour it. A plain Gson reads every field whether or
     * not it is marked.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("image1")
    @Expose
    private String image1;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getImage1() {
        return image1;
    }

}
