/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the start-up of the ad SDK in a process. Plain stand-in: there is nothing to start (no ad server, no config fetch).
 */
package com.ff.ads.internal.init;

import android.content.Context;

public final class AdSdkInitializer {
    public static void initialize(Context context) {
    }

    public static void initializeSettings(Context context) {
    }
}
