/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the listener a loader reports to. Plain no-op base; the loader-side callbacks (onAdError, onRewarded..., onRewardServer...) are handed on to the controller-side ones.
 */
package com.ff.ads.internal.adapters;

import android.view.View;

import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdapterError;

public abstract class AdAdapterListener {
    public void onAdLoaded(AdAdapter adapter) {
    }

    public void onAdClicked() {
    }

    public void onLoggingImpression() {
    }

    public void onError(AdapterError error) {
    }

    public void onAdViewCreated(View view) {
    }

    public void onInterstitialDisplayed() {
    }

    public void onInterstitialDismissed() {
    }

    public void onInterstitialClosed() {
    }

    public void onVideoCompleted() {
    }

    public void onRewardGranted() {
    }

    public void onRewardFailed() {
    }

    public void onVideoClosed() {
    }

    public void onVideoActivityDestroyed() {
    }

    public final void onAdError(AdErrorInfo adError) {
        onError(new AdapterError(adError));
    }

    public final void onRewardedVideoCompleted() {
        onVideoCompleted();
    }

    public final void onRewardedVideoClosed() {
        onVideoClosed();
    }

    public final void onRewardedVideoActivityDestroyed() {
        onVideoActivityDestroyed();
    }

    public final void onRewardServerSuccess() {
        onRewardGranted();
    }

    public final void onRewardServerFailed() {
        onRewardFailed();
    }
}
