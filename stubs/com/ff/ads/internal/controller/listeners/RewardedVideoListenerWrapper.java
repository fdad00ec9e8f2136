/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the listener a RewardedVideoController reports to: it sends each event under the ad id to its ListenerDispatcher (in the ad process, the registry, which replies to the client Messenger).
 */
package com.ff.ads.internal.controller.listeners;

import com.ads.views.AdErrorCode;
import com.ads.views.NativeAdListener;
import com.ff.ads.internal.controller.RewardedVideoCacheRequest;
import com.ff.ads.internal.controller.RewardedVideoController;

public class RewardedVideoListenerWrapper implements NativeAdListener {
    private final String adId;
    private final ListenerDispatcher dispatcher;
    private final RewardedVideoController controller;
    private final RewardedVideoCacheRequest request;

    public RewardedVideoListenerWrapper(String adId, ListenerDispatcher dispatcher, RewardedVideoController controller, RewardedVideoCacheRequest request) {
        this.adId = adId;
        this.dispatcher = dispatcher;
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onAdLoaded() {
        dispatcher.send(ListenerDispatcher.REWARDED_LOADED, adId, null);
    }

    @Override
    public void onError(AdErrorCode errorCode) {
        dispatcher.send(ListenerDispatcher.REWARDED_ERROR, adId, ListenerDispatcher.errorData(errorCode));
    }

    @Override
    public void onAdError(AdErrorCode errorCode) {
        onError(errorCode);
    }

    @Override
    public void onAdData(AdErrorCode errorCode) {
        onError(errorCode);
    }

    @Override
    public void onAdClicked() {
        dispatcher.send(ListenerDispatcher.REWARDED_CLICKED, adId, null);
    }

    @Override
    public void onLoggingImpression() {
        dispatcher.send(ListenerDispatcher.REWARDED_IMPRESSION, adId, null);
    }

    @Override
    public void onVideoCompleted() {
        dispatcher.send(ListenerDispatcher.REWARDED_COMPLETED, adId, null);
    }

    @Override
    public void onRewardGranted() {
        dispatcher.send(ListenerDispatcher.REWARDED_REWARD_GRANTED, adId, null);
    }

    @Override
    public void onRewardFailed() {
        dispatcher.send(ListenerDispatcher.REWARDED_REWARD_FAILED, adId, null);
    }

    @Override
    public void onVideoClosed() {
        dispatcher.send(ListenerDispatcher.REWARDED_CLOSED, adId, null);
    }

    @Override
    public void onVideoActivityDestroyed() {
        dispatcher.send(ListenerDispatcher.REWARDED_ACTIVITY_DESTROYED, adId, null);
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
