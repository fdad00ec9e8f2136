/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the codes of the logged SDK errors (the three error code classes the files name are one; this is the one kept).
 */
package com.ff.ads.internal.logging.errors;

public final class ErrorCodes {
    public static final int missingAd = 1;
    public static final int MULTIPROCESS_DISABLED = 2;
    public static final int MARKER_FILE_MISSING = 3;
    public static final int BIND_SERVICE_FAILED = 4;
    public static final int INTERSTITIAL_SHOW = 5;
    public static final int INTERSTITIAL_LOAD = 6;
    public static final int REWARDED_VIDEO_LOAD = 7;
}
