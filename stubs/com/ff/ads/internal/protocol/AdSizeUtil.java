/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad size for a display. Plain stand-in: an interstitial fills the screen.
 */
package com.ff.ads.internal.protocol;

import android.util.DisplayMetrics;

public final class AdSizeUtil {
    public static AdSizeType fromDisplayMetrics(DisplayMetrics metrics) {
        return AdSizeType.INTERSTITIAL;
    }
}
