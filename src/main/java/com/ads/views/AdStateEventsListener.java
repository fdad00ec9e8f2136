/*
 * Adds load and failure callbacks to AdLifecycle and redeclares onAdDestroy without changing it.
 */
package com.ads.views;

public interface AdStateEventsListener extends AdLifecycle {
    @Override
    void onAdDestroy();

    void onAdLoaded();

    void onAdFailed();

}
