package com.ads.views;

/**
 * Adds the shown event on top of the load and failure callbacks.
 */
public interface AdDisplayListener extends AdStateListener {
    void onAdShown();

    void onError(AdErrorCode errorCode);

    void onAdClicked();

    void onLoggingImpression();

    void onAdDisplayed();

    void onAdClosed();
}
