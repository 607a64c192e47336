/*
 * Two callbacks: connectError with no arguments, and connectSuccessful, which receives a
 * JSONObject and may throw JSONException.
 */
package com.tortator.learnword.allielts.connect;

import org.json.JSONException;
import org.json.JSONObject;

public interface ConnectApiListener {
    public void connectError();
    public void connectSuccessful(JSONObject jsonResult) throws JSONException;
}
