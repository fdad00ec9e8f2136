/*
 * Holds the data for one ad request on a placement: the Android context, placement id, request
 * token, bid data, listener, cache flags and a request time that starts at -1. The ad object is
 * held both strongly and weakly. getAd prefers the strong reference and falls back to the weak
 * one, so clearing the strong one through setAd lets the ad be collected while it can still be
 * returned until then.
 */
package com.ff.ads.internal.controller;

import android.content.Context;

import com.ads.views.AdStateListener;
import com.ads.views.CacheFlag;
import com.ads.views.InterstitialAd2;
import com.ff.ads.internal.config.AdConfig;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public final class AdRequestState {
    public final String placementId;
    public String requestToken;
    private InterstitialAd2 adRef;
    private WeakReference<InterstitialAd2> weakAdRef;
    public String bidData;
    public AdStateListener adListener;
    public EnumSet<CacheFlag> cacheFlags;
    public long requestTime;
    public final Context context;
    
    public AdRequestState(final Context context, final InterstitialAd2 ad, final String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.weakAdRef = new WeakReference<InterstitialAd2>(ad);
        this.requestTime = -1L;
        this.adRef = ad;
    }
    
    final InterstitialAd2 getAd() {
        if (this.adRef != null) {
            return this.adRef;
        }
        // Reached only when the strong reference is null; returns null once the ad has been
        // collected.
        return this.weakAdRef.get();
    }
    
    public final void setAd(final InterstitialAd2 adRef) {
        // A null ad only clears the strong reference when the setting allows it
        if (adRef == null && !AdConfig.isAdReferenceClearingEnabled(this.context)) {
            return;
        }
        this.adRef = adRef;
    }
}
