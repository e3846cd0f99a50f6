/*
 * Stores the context passed at construction and does nothing else with it.
 */
package com.fenvarix.bemedispa.imagegallery;

import android.content.Context;

/**
 * Image loader of the gallery screens, bound to the screen that creates it.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
