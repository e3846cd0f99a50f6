package com.fenvarix.beaconlib;

import android.content.Context;
import android.util.Log;

import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;

/**
 * The salon's beacons: one tracker per salon, over the beacon list the app saved from the salon
 * data (preference "beacons", a JSON array). It keeps whether the special-offer beacon is on; the
 * device scanning itself is the beacon SDK's.
 */
public class BeaconTracker {

    private static final String TAG = "BeaconTracker";
    private static BeaconTracker instance;

    private final Context context;
    private final String salonId;
    private boolean specialBeaconEnabled;

    private BeaconTracker(Context context, String salonId) {
        this.context = context.getApplicationContext();
        this.salonId = salonId;
    }

    public static synchronized BeaconTracker getInstance(Context context, String salonId) {
        if (instance == null || !instance.salonId.equals(salonId)) {
            instance = new BeaconTracker(context, salonId);
        }
        return instance;
    }

    /** The salon's saved beacons; empty when none are saved. */
    public JSONArray getBeacons() {
        try {
            String saved = Utils.loadPreferences(context, "beacons");
            return saved.length() == 0 ? new JSONArray() : new JSONArray(saved);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public void enableSpecialBeacon(boolean enable) {
        specialBeaconEnabled = enable;
        Log.d(TAG, "salon " + salonId + " :: special beacon " + (enable ? "enabled" : "disabled")
                + " :: beacons : " + getBeacons().length());
    }

    public boolean isSpecialBeaconEnabled() {
        return specialBeaconEnabled;
    }
}
