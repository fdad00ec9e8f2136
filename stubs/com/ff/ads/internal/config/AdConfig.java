/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad settings read from the server config (the files read one also as com.ff.ads.internal.f.a.a, the same thing). Plain stand-in: no config is fetched, so multiprocess loading is off, ad references are kept and a flag read with a default gets the default.
 */
package com.ff.ads.internal.config;

import android.content.Context;

public class AdConfig {
    public static boolean isMultiprocessEnabled(Context context) {
        return false;
    }

    public static boolean shouldSkipFirstMultiprocessRequest(Context context) {
        return false;
    }

    public static boolean isAdReferenceClearingEnabled(Context context) {
        return false;
    }

    public static boolean isAdReportingEnabled(Context context, boolean defaultValue) {
        return defaultValue;
    }
}
