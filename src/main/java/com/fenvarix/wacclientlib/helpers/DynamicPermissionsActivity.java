/*
 * Base activity that runs one permission request at a time. requestDynamicPermissions collects the
 * wanted permissions from the listener, checks which are missing, and requests them under its own
 * request code. onRequestPermissionsResult then calls the stored listener only if every one was
 * granted. The listener field is cleared before every success call, and also after a refusal, so
 * each request reports at most once.
 */
package com.fenvarix.wacclientlib.helpers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Activity base that asks for runtime permissions on demand: the listener names the permissions
 * it needs, the ones not yet granted are requested, and the listener hears back once all of them
 * are granted (at once when nothing is missing).
 */
public class DynamicPermissionsActivity extends Activity {

    /**
     * Fixed request code that separates these results from other permission requests of the
     * activity.
     */
    private static final int DYNAMIC_PERMISSIONS_REQUEST_CODE = 5001;

    /**
     * The listener waiting for a request's result; null when no request is pending.
     */
    private DynamicPermissionsListener dynamicPermissionsListener;

    public interface DynamicPermissionsListener {
        void addRequiredPermissions(LinkedHashSet<String> permissionsSet);

        void onRequestedPermissionsGranted();
    }

    public void requestDynamicPermissions(DynamicPermissionsListener listener) {
        dynamicPermissionsListener = listener;
        // A LinkedHashSet drops duplicate names and keeps the order the listener added them in.
        LinkedHashSet<String> permissionsSet = new LinkedHashSet<String>();
        listener.addRequiredPermissions(permissionsSet);

        List<String> missing = new ArrayList<String>();
        // Below Android M permissions are granted at install time, so the missing list stays empty
        // and success is reported at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissionsSet) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            // Cleared before the callback so the callback can itself start a new request.
            dynamicPermissionsListener = null;
            listener.onRequestedPermissionsGranted();
        } else {
            requestPermissions(missing.toArray(new String[missing.size()]), DYNAMIC_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or arriving with no pending listener, are ignored.
        if (requestCode != DYNAMIC_PERMISSIONS_REQUEST_CODE || dynamicPermissionsListener == null) {
            return;
        }
        // An empty result array, as from an interrupted request, counts as not granted.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        // Copied and cleared before calling out, so a callback that starts a new request keeps its
        // own listener. On any refusal the listener is dropped without being told.
        DynamicPermissionsListener listener = dynamicPermissionsListener;
        dynamicPermissionsListener = null;
        if (allGranted) {
            listener.onRequestedPermissionsGranted();
        }
    }
}
