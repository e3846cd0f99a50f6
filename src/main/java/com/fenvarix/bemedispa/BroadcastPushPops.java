/*
 * Receives a push broadcast, logs every extra, reports the delivery to the server as an "image" or
 * "standard" push, and then opens Botspopup with the same six extras. The image type codes checked
 * here must match the image branches of Botspopup.
 */
package com.fenvarix.bemedispa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fenvarix.bemedispa.constants.Globals;
import com.fenvarix.bemedispa.nearables.interfaces.ServiceResponseListener;

import java.util.HashMap;
import java.util.Set;

/**
 * Does no filtering: every broadcast it receives leads to a popup, even when the type extra is
 * null.
 */
public class BroadcastPushPops extends
        BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("message");
        String type = intent.getStringExtra("type");
        String pushId = intent.getStringExtra("push_id");
        String imgUrl = intent.getStringExtra("image");
        String buttonText = intent.getStringExtra("button");
        String msgUrl = intent.getStringExtra("link");

        Globals.log(this, "Inside onReceive()" + BroadcastPushPops.class.getCanonicalName());
        // The extras are logged one by one with their runtime class; null values are skipped.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object value = bundle.get(key);
                if (value != null) {
                    Globals.log(this, String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
                }
            }
        }
        // A push with no type is not reported, but it is still shown.
        if (type != null) {
            if (java.util.Arrays.asList("20", "2013", "202", "2030", "2017", "205").contains(type))
                addLog(context, pushId, "image");
            else
                addLog(context, pushId, "standard");
        }
        // All six extras are copied on, including nulls, so Botspopup reads the same keys.
        Intent push = new Intent(context, Botspopup.class);
        push.putExtra("message", msg);
        push.putExtra("type", type);
        push.putExtra("image", imgUrl);
        push.putExtra("link", msgUrl);
        push.putExtra("push_id", pushId);
        push.putExtra("button", buttonText);
        // NEW_TASK is required because a receiver's context is not an activity.
        push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(push);
    }

    /**
     * Sends one log entry per received push without a progress indicator. click_type and token are
     * sent as empty strings, and the response is only written to the debug log.
     */
    private void addLog(Context context, String pushId, String pushType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("salon_id", "" + Globals.SALON_ID);
        params.put("push_id", pushId);
        params.put("push_type", pushType);
        params.put("click_type", "");
        params.put("device_type", "Android");
        params.put("token", "");

        ServerMethod.makeServiceCallWithoutProgress(context, Globals.ADD_LOG_URL, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                Log.d("resadasda", response);
            }
        });
    }
}
