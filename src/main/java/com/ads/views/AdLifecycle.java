package com.ads.views;

/**
 * Base callbacks that every listener interface in this package inherits.
 */
public interface AdLifecycle {
    void onAdStart();

    /**
     * @param errorCode     an error code for given situation
     */
    void onAdData(AdErrorCode errorCode);

    void onAdStop();

    void onAdDestroy();
}
