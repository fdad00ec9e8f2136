/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the listener an InterstitialController reports to: it sends each event under the ad id to its ListenerDispatcher.
 */
package com.ff.ads.internal.controller.listeners;

import com.ads.views.AdDisplayListener;
import com.ads.views.AdErrorCode;
import com.ff.ads.internal.controller.InterstitialController;

public class InterstitialListenerWrapper implements AdDisplayListener {
    private final String adId;
    private final ListenerDispatcher dispatcher;
    private final InterstitialController controller;

    public InterstitialListenerWrapper(String adId, ListenerDispatcher dispatcher, InterstitialController controller) {
        this.adId = adId;
        this.dispatcher = dispatcher;
        this.controller = controller;
    }

    @Override
    public void onAdLoaded() {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_LOADED, adId, null);
    }

    @Override
    public void onError(AdErrorCode errorCode) {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_ERROR, adId, ListenerDispatcher.errorData(errorCode));
    }

    @Override
    public void onAdClicked() {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_CLICKED, adId, null);
    }

    @Override
    public void onLoggingImpression() {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_IMPRESSION, adId, null);
    }

    @Override
    public void onAdDisplayed() {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_DISPLAYED, adId, null);
    }

    @Override
    public void onAdShown() {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_DISMISSED, adId, null);
    }

    @Override
    public void onAdClosed() {
        dispatcher.send(ListenerDispatcher.INTERSTITIAL_CLOSED, adId, null);
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdData(AdErrorCode errorCode) {
        onError(errorCode);
    }

    @Override
    public void onAdStop() {
    }

    @Override
    public void onAdDestroy() {
    }
}
