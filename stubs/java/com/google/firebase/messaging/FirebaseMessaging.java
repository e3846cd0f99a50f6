/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose dependency tree does not
 * resolve here: only FirebaseMessaging.getInstance().getToken(). There is no push service behind it; the token is
 * a plain stand-in value, "stub-fcm-" + a random UUID made once and kept in the app's preferences (or for the
 * process when no application is running yet).
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Completes at once with this device's token. */
    public Task<String> getToken() {
        // Tasks.forResult gives a task that is already complete, with no network call, unlike
        // Firebase's getToken, which gets the registration token from Firebase's servers.
        return Tasks.forResult(token());
    }

    private synchronized String token() {
        if (token != null) {
            return token;
        }
        Context app = currentApplication();
        SharedPreferences prefs = app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        token = prefs == null ? null : prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = "stub-fcm-" + UUID.randomUUID();
            if (prefs != null) {
                prefs.edit().putString(KEY_TOKEN, token).apply();
            }
        }
        return token;
    }

    /** The real library gets its context from FirebaseApp; here the running application is looked up. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
