package com.ads.views;

/**
 * NativeAdListener combines the events and impression listeners of a native ad
 */
public interface NativeAdListener extends AdEventsListener, AdImpressionListener {
    void onAdClicked();

    void onError(AdErrorCode errorCode);

    void onAdError(AdErrorCode errorCode);

    void onLoggingImpression();

    void onVideoCompleted();

    void onRewardGranted();

    void onRewardFailed();

    void onVideoClosed();

    void onVideoActivityDestroyed();
}
