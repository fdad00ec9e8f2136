/*
 * Adds an opened callback to the inherited load, failure and lifecycle callbacks.
 */
package com.ads.views;

public interface AdEventsListener extends AdStateEventsListener {
    void onAdOpened();
}
