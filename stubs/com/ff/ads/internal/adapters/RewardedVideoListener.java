/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the callbacks of a rewarded adapter to its loader.
 */
package com.ff.ads.internal.adapters;

public interface RewardedVideoListener {
    void onAdLoaded(RewardedVideoAd adapter);

    void onAdClicked();

    void onLoggingImpression();

    void onAdError(RewardedVideoAd adapter);

    void onRewardedVideoActivityDestroyed();

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();

    void onRewardServerSuccess();

    void onRewardServerFailed();
}
