/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad formats.
 */
package com.ff.ads.internal.adapters.data.format;

public enum AdFormat {
    CONTEXTUAL_APP
}
