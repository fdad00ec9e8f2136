/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the media kinds an interstitial or rewarded ad caches.
 */
package com.ads.views;

import java.util.EnumSet;

public enum CacheFlag {
    ICON,
    IMAGE,
    VIDEO;

    public static final EnumSet<CacheFlag> ALL = EnumSet.allOf(CacheFlag.class);
}
