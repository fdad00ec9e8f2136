/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the event logger of the full-screen views. No network here: events are only written to the log.
 */
package com.ff.ads.internal.services;

import android.util.Log;

import java.util.Map;

public class AppConfig {
    public void logEvent(String requestId, Map<String, String> data) {
        Log.d("AppConfig", requestId + " " + data);
    }
}
