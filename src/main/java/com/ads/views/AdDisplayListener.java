package com.ads.views;

/**
 * Adds the dismissed, click and display events on top of the load and failure callbacks.
 */
public interface AdDisplayListener extends AdStateListener {
    void onAdDismissed();

    void onError(AdErrorCode errorCode);

    void onAdClicked();

    void onLoggingImpression();

    void onAdDisplayed();

    void onAdClosed();
}
