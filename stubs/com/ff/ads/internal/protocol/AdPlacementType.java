/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the placement types.
 */
package com.ff.ads.internal.protocol;

public enum AdPlacementType {
    NATIVE_UNKNOWN,
    NATIVE_BANNER,
    INTERSTITIAL,
    REWARDED_VIDEO
}
