/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the request state of a rewarded video ad in the ad process. Plain value holder.
 */
package com.ff.ads.internal.controller;

import android.content.Context;

import com.ads.views.CacheFlag;
import com.ads.views.RewardData;
import com.ff.ads.internal.adapters.RewardedVideoAd;

import java.util.EnumSet;

public class RewardedVideoCacheRequest {
    public final Context context;
    public final String placementId;
    public String bidPayload;
    public String bidData;
    public boolean failOnCacheFailure;
    public RewardData rewardData;
    public EnumSet<CacheFlag> cacheFlags;
    public RewardedVideoAd adRef;

    public RewardedVideoCacheRequest(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedVideoAd getAd() {
        return adRef;
    }

    public void cancel() {
        adRef = null;
    }
}
