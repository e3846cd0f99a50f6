/*
 * Copies six known keys from each data message into an explicit broadcast to BroadcastPushPops. It
 * then sends an in-process broadcast whose action is the package name followed by
 * Constants.DOT_PUSHPOPS.
 */
package com.fenvarix.bemedispa;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.bemedispa.constants.Constants;
import com.fenvarix.bemedispa.constants.Globals;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the salon's pushes: each message's data goes to BroadcastPushPops, which logs and
 * shows it, and an open home reloads.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Globals.log(this, "onMessageReceived() :: " + data);

        Intent push = new Intent(this, BroadcastPushPops.class);
        for (String key : new String[]{"message", "type", "push_id", "image", "button", "link"}) {
            // A key missing from the message is put as a null extra rather than left out.
            push.putExtra(key, data.get(key));
        }
        sendBroadcast(push);
        // Only receivers registered with LocalBroadcastManager in this process get this broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getPackageName() + Constants.DOT_PUSHPOPS));
    }
}
