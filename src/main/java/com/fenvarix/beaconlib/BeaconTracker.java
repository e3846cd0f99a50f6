/*
 * Keeps one tracker at a time and turns the saved beacon list into monitored beacon regions.
 * enableSpecialBeacon reads the list through getBeacons, connects the beacon service, and starts
 * or stops one region per beacon once the service reports ready. The enabled flag lives only in
 * memory on the tracker, so a new tracker always starts disabled.
 */
package com.fenvarix.beaconlib;

import android.content.Context;
import android.util.Log;

import com.estimote.coresdk.observation.region.beacon.BeaconRegion;
import com.estimote.coresdk.service.BeaconManager;
import com.fenvarix.utilslib.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The salon's beacons: one tracker per salon, over the beacon list the app saved from the salon
 * data (preference "beacons", a JSON array of {name, uuid, major, minor}). Enabling the special
 * beacon has the beacon service monitor a region for each of the salon's beacons; disabling it
 * stops them.
 */
public class BeaconTracker {

    private static final String TAG = "BeaconTracker";
    private static BeaconTracker instance;

    private final Context context;
    private final String salonId;
    private final BeaconManager beaconManager;
    private boolean specialBeaconEnabled;

    private BeaconTracker(Context context, String salonId) {
        // The application context is kept, so the long-lived singleton holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
        this.salonId = salonId;
        this.beaconManager = new BeaconManager(this.context);
    }

    public static synchronized BeaconTracker getInstance(Context context, String salonId) {
        // A call with another salon id replaces the tracker, which brings a new BeaconManager and
        // an enabled flag of false.
        if (instance == null || !instance.salonId.equals(salonId)) {
            instance = new BeaconTracker(context, salonId);
        }
        return instance;
    }

    /** The salon's saved beacons; empty when none are saved. */
    public JSONArray getBeacons() {
        try {
            String saved = Utils.loadPreferences(context, "beacons");
            // An empty preference gives an empty array. Any exception, such as one from malformed
            // JSON, is caught below and also gives an empty array.
            return saved.length() == 0 ? new JSONArray() : new JSONArray(saved);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public void enableSpecialBeacon(final boolean enable) {
        // The flag is set at once, before the service is ready. The beacon list is read now, and
        // the callback works on this snapshot.
        specialBeaconEnabled = enable;
        final JSONArray beacons = getBeacons();
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                for (int i = 0; i < beacons.length(); i++) {
                    JSONObject beacon = beacons.optJSONObject(i);
                    // The region id is the salon id, a colon, then the beacon name, e.g.
                    // "42:Front". stopMonitoring gets the same id, so disabling finds the regions
                    // that enabling started.
                    String id = salonId + ":" + beacon.optString("name");
                    try {
                        if (enable) {
                            // A missing major or minor becomes 0 through optInt. A malformed uuid
                            // throws IllegalArgumentException, which skips only that beacon.
                            beaconManager.startMonitoring(new BeaconRegion(id, UUID.fromString(beacon.optString("uuid")),
                                    beacon.optInt("major"), beacon.optInt("minor")));
                        } else {
                            beaconManager.stopMonitoring(id);
                        }
                    } catch (IllegalArgumentException e) {
                        Log.d(TAG, "bad beacon uuid :: " + beacon);
                    }
                }
            }
        });
        // This runs right after connect returns, so it logs the number of saved beacons, not the
        // number of regions already started.
        Log.d(TAG, "salon " + salonId + " :: special beacon " + (enable ? "enabled" : "disabled")
                + " :: beacons : " + beacons.length());
    }

    public boolean isSpecialBeaconEnabled() {
        return specialBeaconEnabled;
    }
}
