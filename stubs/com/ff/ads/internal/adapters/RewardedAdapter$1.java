/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the media cache listener of a rewarded adapter (the project names it after an anonymous class). A fetched cache marks the ad loaded; a failed one reports the adapter error.
 */
package com.ff.ads.internal.adapters;

import com.ff.ads.internal.adapters.datamodels.AdDataModel;
import com.ff.ads.internal.cache.MediaCache;
import com.ff.ads.internal.cache.MediaCacheListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardedAdapter$1 implements MediaCacheListener {
    private final RewardedAdapter adapter;
    private final RewardedVideoListener listener;
    private final AtomicBoolean loaded;

    public RewardedAdapter$1(RewardedAdapter adapter, RewardedAdapter owner, RewardedVideoListener listener, MediaCache cache, AtomicBoolean loaded, boolean cacheMedia, AdDataModel dataModel, boolean failOnCacheFailure) {
        this.adapter = adapter;
        this.listener = listener;
        this.loaded = loaded;
    }

    @Override
    public void onSuccess() {
        loaded.set(true);
        listener.onAdLoaded(adapter);
    }

    @Override
    public void onFailure() {
        listener.onAdError(adapter);
    }
}
