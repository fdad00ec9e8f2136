/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the listener a RewardedVideoController reports to. No load succeeds here, so the only event is the error (a load's, or a show's before any load), which it sends under the ad id to its ListenerDispatcher (in the ad process, the registry, which replies to the client Messenger).
 */
package com.ff.ads.internal.controller.listeners;

import com.ads.views.AdErrorCode;
import com.ads.views.NativeAdListener;
import com.ff.ads.internal.controller.RewardedVideoCacheRequest;
import com.ff.ads.internal.controller.RewardedVideoController;

public class RewardedVideoListenerWrapper implements NativeAdListener {
    private final String adId;
    private final ListenerDispatcher dispatcher;

    public RewardedVideoListenerWrapper(String adId, ListenerDispatcher dispatcher, RewardedVideoController controller, RewardedVideoCacheRequest request) {
        this.adId = adId;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onError(AdErrorCode errorCode) {
        dispatcher.send(ListenerDispatcher.REWARDED_ERROR, adId, ListenerDispatcher.errorData(errorCode));
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdError(AdErrorCode errorCode) {
        onError(errorCode);
    }

    @Override
    public void onAdData(AdErrorCode errorCode) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onLoggingImpression() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onRewardGranted() {
    }

    @Override
    public void onRewardFailed() {
    }

    @Override
    public void onVideoClosed() {
    }

    @Override
    public void onVideoActivityDestroyed() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdExpired() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdStop() {
    }

    @Override
    public void onAdDestroy() {
    }
}
