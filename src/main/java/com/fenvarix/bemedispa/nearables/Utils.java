/*
 * Writes debug log lines tagged with the caller's class name.
 */
package com.fenvarix.bemedispa.nearables;

import android.util.Log;

/**
 * Logging helper of the nearables (beacon) code.
 */
public class Utils {

    /**
     * Debug log under the simple class name of tag; tag may be null.
     */
    public static void log(Object tag, String message) {
        // A null tag gives the fixed tag "nearables", so the fallback below never calls getClass
        // on null.
        String name = tag == null ? "nearables" : tag.getClass().getSimpleName();
        // getSimpleName returns "" for anonymous classes, so those are logged under the full
        // binary name, such as Outer$1.
        if (name == null || name.length() == 0) {
            name = tag.getClass().getName();
        }
        // The message passed to Log.d is never null.
        Log.d(name, message == null ? "null" : message);
    }
}
