/*
 * Stand-in for the Estimote SDK (com.estimote:coresdk), not served by any registry: the beacon device service,
 * with only connect, startMonitoring and stopMonitoring. There is no Bluetooth radio behind it: the service is
 * ready at once, keeps the regions it is asked to monitor, and no beacon ever comes in range.
 */
package com.estimote.coresdk.service;

import android.content.Context;

import com.estimote.coresdk.observation.region.beacon.BeaconRegion;

import java.util.LinkedHashMap;
import java.util.Map;

public class BeaconManager {

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    private final Map<String, BeaconRegion> monitored = new LinkedHashMap<>();

    public BeaconManager(Context context) {
    }

    public void connect(ServiceReadyCallback callback) {
        // Calls back at once inside connect, whereas Estimote calls back only after its beacon
        // service is bound.
        callback.onServiceReady();
    }

    public void startMonitoring(BeaconRegion region) {
        monitored.put(region.getIdentifier(), region);
    }

    public void stopMonitoring(String regionId) {
        monitored.remove(regionId);
    }
}
