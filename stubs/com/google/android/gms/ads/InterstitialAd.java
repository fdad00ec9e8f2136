// Stand-in for Google Mobile Ads' InterstitialAd (the API before version 20): no ad service
// here; a load reports onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main looper, isLoaded() is
// always false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Never loads: the listener set at call time gets a no-fill failure on the main looper. */
    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Always false: nothing is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing, since nothing is loaded. */
    public void show() {
    }

    @Override
    public String toString() {
        return "InterstitialAd(" + adUnitId + ")";
    }
}
