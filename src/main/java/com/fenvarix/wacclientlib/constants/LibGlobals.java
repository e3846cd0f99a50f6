/*
 * Reads values the library shares with the app: the salon id from the app's Globals, and the saved
 * list of account options from the preferences store that Utils uses.
 */
package com.fenvarix.wacclientlib.constants;

import android.content.Context;
import android.text.TextUtils;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Values the client library shares with the app.
 */
public class LibGlobals {

    /** Preference written from the salon data ("app_myaccount_settings"). */
    public static final String APP_MYACCOUNT_SETTINGS = "app_myaccount_settings";

    /** The salon id as text, for URLs and parameters. */
    public static String getSalonId() {
        // String.valueOf accepts any primitive or object, so the text follows whatever
        // Globals.SALON_ID holds.
        return String.valueOf(Globals.SALON_ID);
    }

    /**
     * The account options the salon enabled: the saved comma-separated "app_myaccount_settings",
     * one entry per option (empty list when nothing is saved).
     */
    public static List<String> getAppMyAccountSettings(Context context) {
        List<String> settings = new ArrayList<String>();
        String saved = Utils.loadPreferences(context, APP_MYACCOUNT_SETTINGS);
        if (!TextUtils.isEmpty(saved)) {
            // Entries are trimmed and empty ones dropped. For example, " a, ,b ,c" gives ["a",
            // "b", "c"]; order and duplicates are kept.
            for (String s : saved.split(",")) {
                if (s.trim().length() > 0) {
                    settings.add(s.trim());
                }
            }
        }
        return settings;
    }
}
