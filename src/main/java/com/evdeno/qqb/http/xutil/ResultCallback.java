/*
 * Receives RequestManager outcomes through onResponse, onError and onFinish.
 */
package com.evdeno.qqb.http.xutil;

import org.json.JSONObject;

public interface ResultCallback {

    void onFinish();

    void onError(String errorINfo, boolean isException);

    void onResponse(JSONObject result);
}
