/*
 * Sends JSON requests through one Volley queue shared by the whole app and hands each reply, as
 * text, to a callback. A call with a map of parameters becomes a POST with those pairs as the JSON
 * body; a call with null becomes a GET. Success passes the reply object's toString, and any
 * failure passes "", so callers must treat "" as the error case.
 */
package com.fenvarix.bemedispa.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fenvarix.bemedispa.constants.Globals;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Volley JSON requests: the params go as a JSON object body (POST), no params means a GET. The
 * listener gets the JSON text on the UI thread, or "" when the request failed.
 */
public class VolleyRequester {

    /**
     * Receives the reply text; "" covers every failure, so the kind of error is not passed on.
     */
    public interface VolleyResponseListener {
        void onResponse(String response);
    }

    /**
     * Static, so every instance shares one queue, created on first use.
     */
    private static RequestQueue requestQueue;
    private final Context context;

    public VolleyRequester(Context context) {
        this.context = context;
    }

    /**
     * Builds the queue from the application context, so the shared static queue holds no Activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void sendJsonObjectRequest(final String url, HashMap<String, String> params, final VolleyResponseListener listener) {
        // The method depends only on whether params is null: an empty map still makes a POST, with
        // body "{}".
        int method = params == null ? Request.Method.GET : Request.Method.POST;
        // Each pair becomes a string member; for example {"client_id": "5"} gives the body
        // {"client_id":"5"}.
        JSONObject body = params == null ? null : new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Globals.log(VolleyRequester.this, "sendJsonObjectRequest :: " + url + " :: " + response);
                        // The listener gets the object serialized back to text, not the raw
                        // response bytes.
                        listener.onResponse(response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Globals.log(VolleyRequester.this, "sendJsonObjectRequest :: " + url + " :: " + error);
                        // Timeouts, HTTP error codes and bodies that are not a JSON object all end
                        // here as "".
                        listener.onResponse("");
                    }
                });
        // Adding to the queue starts the request; both callbacks run later on the main thread.
        getRequestQueue().add(request);
    }
}
