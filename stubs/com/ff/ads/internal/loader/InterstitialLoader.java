/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the loader of interstitial ads. No ad server here: every load ends in no fill (see AdLoader), so show() is never reached with an ad.
 */
package com.ff.ads.internal.loader;

import android.content.Context;

import com.ff.ads.internal.adapters.AdAdapter;
import com.ff.ads.internal.dto.AdRequestConfig;
import com.ff.ads.internal.dto.EventTracker;
import com.ff.ads.internal.protocol.AdErrorInfo;

import java.util.Map;

public class InterstitialLoader extends AdLoader {

    public InterstitialLoader(Context context, AdLoadRequest request) {
        super(context, request);
    }

    @Override
    AdErrorInfo checkPreconditions() {
        return null;
    }

    @Override
    protected void loadAd(AdAdapter adapter, AdRequestConfig requestConfig, EventTracker tracker, Map<String, Object> requestParams) {
        loadNext();
    }

    @Override
    public void show() {
    }
}
