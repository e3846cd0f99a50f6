/*
 * Builds a dial intent from the shared phone number and starts it, which opens the dialer with the
 * number filled in but does not place the call.
 */
package com.fenvarix.bemedispa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls the salon: opens the dialer with the salon's phone number (config_phone, loaded by the
 * home screen).
 */
public class Call {

    public void call(Context context) {
        String phone = SpaHomeNav.phonenumber;
        // A null number gives a bare tel: uri, so the dialer opens empty; surrounding spaces are
        // trimmed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
