/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): a rewarded video ad adapter. Plain stand-in: never loaded, so show() has nothing to show.
 */
package com.ff.ads.internal.adapters;

import android.os.Bundle;

import com.ads.views.CacheFlag;
import com.ads.views.RewardData;
import com.ff.ads.internal.protocol.AdPlacementType;

import java.util.EnumSet;

public class RewardedVideoAd implements AdAdapter {
    public EnumSet<CacheFlag> cacheFlags;
    public RewardData rewardData;
    public Bundle showOptions;

    @Override
    public AdPlacementType getPlacementType() {
        return AdPlacementType.REWARDED_VIDEO;
    }

    public RewardedVideoAd getAd() {
        return this;
    }

    public void show() {
    }
}
