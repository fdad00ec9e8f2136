/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the multiprocess switches and counters of the interstitial load.
 */
package com.ff.ads.internal.settings;

public final class MultiprocessSettings {
    public static boolean forceEnabled;
    public static boolean disabled;
    public static int processCheckCount;
    public static int markerCheckCount;
}
