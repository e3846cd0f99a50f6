/*
 * Single callback that receives the response text of a web-service call.
 */
package com.fenvarix.utilslib.interfaces;

/**
 * Receives the body of a web-service call on the UI thread; "" when the call failed.
 */
public interface ServiceResponseListener {
    void onServiceResponse(String response);
}
