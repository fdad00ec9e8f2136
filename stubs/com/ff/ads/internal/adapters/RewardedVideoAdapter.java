/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the adapter that plays a rewarded video in the full-screen view. Plain stand-in: no video or web view here, so start() plays nothing.
 */
package com.ff.ads.internal.adapters;

import android.content.Context;

import com.ff.ads.internal.adapters.datamodels.AdDataModel;
import com.ff.ads.internal.request.AdRequest;
import com.ff.ads.internal.services.AppConfig;
import com.ff.ads.internal.settings.AdSettings;

public class RewardedVideoAdapter {
    public AdDataModel adDataModel;
    private final AdapterEventListener listener;

    public RewardedVideoAdapter(Context context, AppConfig config, AdRequest request, AdSettings settings, AdapterEventListener listener) {
        this.listener = listener;
    }

    public void start() {
    }
}
