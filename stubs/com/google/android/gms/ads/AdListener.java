// Stand-in for Google Mobile Ads' AdListener (the API before version 20): ad callbacks, all
// no-ops here. With no ad service only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
