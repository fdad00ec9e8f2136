/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the listener an InterstitialController reports to. No load succeeds here, so the only event is the error, which it sends under the ad id to its ListenerDispatcher.
 */
package com.ff.ads.internal.controller.listeners;

import com.ads.views.AdDisplayListener;
import com.ads.views.AdErrorCode;
import com.ff.ads.internal.controller.InterstitialController;

public class InterstitialListenerWrapper implements AdDisplayListener {
    private final String adId;
    private final ListenerDispatcher dispatcher;

    public InterstitialListenerWrapper(String adId, ListenerDispatcher dispatcher, InterstitialController controller) {
        this.adId = adId;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onError(AdErrorCode errorCode) {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_ERROR, adId, ListenerDispatcher.errorData(errorCode));
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onLoggingImpression() {
    }

    @Override
    public void onAdDisplayed() {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdData(AdErrorCode errorCode) {
    }

    @Override
    public void onAdStop() {
    }

    @Override
    public void onAdDestroy() {
    }
}
