/*
 * Adds impression and expiry callbacks to the inherited load, failure and lifecycle callbacks.
 */
package com.ads.views;

public interface AdImpressionListener extends AdStateEventsListener {
    void onAdImpression();

    void onAdExpired();
}
