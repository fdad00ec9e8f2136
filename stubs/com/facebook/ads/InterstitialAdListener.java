// Stand-in for Facebook Audience Network's InterstitialAdListener: the callbacks of an
// interstitial. With no ad service here only onError is ever called.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
