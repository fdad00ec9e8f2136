/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad event logger (impression, close). No network here: the events are only written to the log.
 */
package com.ff.ads.internal.events;

import android.util.Log;

import java.util.Map;

public class AdEventManager {
    private static final String TAG = "AdEventManager";

    public void logImpression(String placementId, Map<String, String> data) {
        Log.d(TAG, "impression " + placementId + " " + data);
    }

    public void logClose(String placementId, Map<String, String> data) {
        Log.d(TAG, "close " + placementId + " " + data);
    }
}
