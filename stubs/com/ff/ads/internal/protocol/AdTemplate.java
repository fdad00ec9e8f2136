/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad templates.
 */
package com.ff.ads.internal.protocol;

public enum AdTemplate {
    INTERSTITIAL
}
