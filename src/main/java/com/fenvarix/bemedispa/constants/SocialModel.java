/*
 * A plain holder with a no-argument constructor and setters: callers create it and then fill title
 * and url. Both fields stay null until they are set.
 */
package com.fenvarix.bemedispa.constants;

/**
 * One social-media or review link from the salon data: the key as the title, the value as the URL.
 */
public class SocialModel {

    private String title;
    private String url;

    public SocialModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
