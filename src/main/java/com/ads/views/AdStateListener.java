/*
 * Adds onAdLoaded and onAdFailed callbacks to the four inherited lifecycle callbacks.
 */
package com.ads.views;

public interface AdStateListener extends AdLifecycle {
    void onAdLoaded();

    void onAdFailed();
}
