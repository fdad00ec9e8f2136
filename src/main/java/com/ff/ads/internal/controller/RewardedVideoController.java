/*
 * Drives one rewarded-video placement around a RewardedVideoLoader. loadAd releases any previous
 * loader and builds a rewarded-video request from the shared state's placement id and bid data
 * plus a load flag. It attaches a listener that records the loaded ad and completion, then
 * forwards click, impression, video and reward events to a wrapper around the dispatcher. A load
 * error releases the loader as destroyed. Any exception while setting up or starting the load is
 * logged and reported through the listener instead of being thrown.
 */
package com.ff.ads.internal.controller;

import com.ads.views.AdErrorCode;
import com.ads.views.NativeAdListener;
import com.ff.ads.internal.adapters.AdAdapter;
import com.ff.ads.internal.adapters.AdAdapterListener;
import com.ff.ads.internal.adapters.RewardedVideoAd;
import com.ff.ads.internal.controller.listeners.ListenerDispatcher;
import com.ff.ads.internal.controller.listeners.RewardedVideoListenerWrapper;
import com.ff.ads.internal.loader.AdLoadRequest;
import com.ff.ads.internal.loader.RewardedVideoLoader;
import com.ff.ads.internal.protocol.AdPlacementType;
import com.ff.ads.internal.protocol.AdSizeType;
import com.ff.ads.internal.protocol.AdTemplate;
import com.ff.ads.internal.protocol.AdapterError;
import com.ff.ads.internal.logging.errors.ErrorCodes;
import com.ff.ads.internal.logging.errors.ErrorLogger;

public class RewardedVideoController implements Destroyable {
    private static final String TAG;
    public final NativeAdListener listener;
    /**
     * Set true only in onAdLoaded and reset at each loadAd; release and errors do not clear it.
     */
    public boolean isCompleted;
    public RewardedVideoLoader rewardedAd;
    public final RewardedVideoCacheRequest state;
    
    public RewardedVideoController(final RewardedVideoCacheRequest state, final ListenerDispatcher listener, final String url) {
        this.isCompleted = false;
        this.state = state;
        // The wrapper receives both this controller and the shared state along with the url and
        // dispatcher.
        this.listener = new RewardedVideoListenerWrapper(url, listener, this, state);
    }
    
    @Override
    public final void destroy() {
        this.release(true);
    }
    
    /**
     * Detaches callbacks with an empty listener, then releases the loader; does nothing when no
     * loader exists. destroyed is true from destroy() and load errors, false when a new load
     * replaces the loader.
     */
    final void release(final boolean destroyed) {
        if (this.rewardedAd != null) {
            this.rewardedAd.setListener(new AdAdapterListener() {});
            this.rewardedAd.release(destroyed);
            this.rewardedAd = null;
        }
    }
    
    public final void loadAd(final String payload, final boolean loadFlag) {
        try {
            // The previous loader is dropped without the destroy flag before a new request is
            // built.
            this.release(false);
            this.isCompleted = false;
            // Size, placement type and template are fixed, so nothing here depends on the screen.
            final AdLoadRequest request = new AdLoadRequest(this.state.placementId, AdSizeType.REWARDED_VIDEO, AdPlacementType.REWARDED_VIDEO, AdTemplate.INTERSTITIAL);
            request.loadFlag = loadFlag;
            request.bidPayload = this.state.bidData;
            this.rewardedAd = new RewardedVideoLoader(this.state.context, request);
            this.rewardedAd.setListener(new AdAdapterListener() {
                @Override
                public final void onAdLoaded(final AdAdapter adapter) {
                    final RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) adapter;
                    // The state's cache flags are copied onto the adapter only when set; otherwise
                    // the adapter keeps its own.
                    if (RewardedVideoController.this.state.cacheFlags != null) {
                        rewardedVideoAd.cacheFlags = RewardedVideoController.this.state.cacheFlags;
                    }
                    // The loaded ad object is stored back on the shared state before completion is
                    // signalled.
                    RewardedVideoController.this.state.adRef = rewardedVideoAd.getAd();
                    RewardedVideoController.this.isCompleted = true;
                    RewardedVideoController.this.state.getAd();
                    RewardedVideoController.this.listener.onAdLoaded();
                }

                @Override
                public final void onAdClicked() {
                    RewardedVideoController.this.state.getAd();
                    RewardedVideoController.this.listener.onAdClicked();
                }
                
                @Override
                public final void onError(final AdapterError error) {
                    // The loader is released as destroyed before the error is reported, so
                    // rewardedAd is null when the listener runs.
                    RewardedVideoController.this.release(true);
                    RewardedVideoController.this.state.getAd();
                    RewardedVideoController.this.listener.onError(AdErrorCode.fromAdapterError(error));
                }
                
                @Override
                public final void onLoggingImpression() {
                    RewardedVideoController.this.state.getAd();
                    RewardedVideoController.this.listener.onLoggingImpression();
                }
                
                @Override
                public final void onVideoCompleted() {
                    // Video and reward events are forwarded without touching the controller or the
                    // state.
                    RewardedVideoController.this.listener.onVideoCompleted();
                }
                
                @Override
                public final void onRewardGranted() {
                    RewardedVideoController.this.listener.onRewardGranted();
                }
                
                @Override
                public final void onRewardFailed() {
                    RewardedVideoController.this.listener.onRewardFailed();
                }
                
                @Override
                public final void onVideoClosed() {
                    RewardedVideoController.this.listener.onVideoClosed();
                }
                
                @Override
                public final void onVideoActivityDestroyed() {
                    RewardedVideoController.this.listener.onVideoActivityDestroyed();
                }
            });
            // The listener is attached before loadAd so that callbacks raised during loading reach
            // it.
            this.rewardedAd.loadAd(payload);
        }
        catch (Exception ex) {
            // Failures from building the request, creating the loader or starting the load all end
            // here and are reported as error code 2004.
            ErrorLogger.reportException(this.state.context, "api", ErrorCodes.REWARDED_VIDEO_LOAD, ex);
            this.state.getAd();
            this.listener.onError(AdErrorCode.fromErrorCode(2004));
        }
    }
    
    static {
        TAG = "e";
    }
}
