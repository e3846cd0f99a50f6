/*
 * Static, non-instantiable checks of the running API level against fixed version codes, each true
 * on that level or later.
 */
package com.fenvarix.bemedispa.imagegallery;

import android.os.Build;

/**
 * Platform version checks for the image gallery screens.
 */
public class Utils {

    private Utils() {
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
