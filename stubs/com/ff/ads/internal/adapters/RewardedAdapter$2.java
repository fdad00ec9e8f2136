/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the media cache listener of a rewarded adapter loading a list of ads (the project names it after an anonymous class). It does what RewardedAdapter$1 does.
 */
package com.ff.ads.internal.adapters;

import com.ff.ads.internal.adapters.datamodels.AdDataList;
import com.ff.ads.internal.cache.MediaCache;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardedAdapter$2 extends RewardedAdapter$1 {

    public RewardedAdapter$2(RewardedAdapter adapter, RewardedAdapter owner, RewardedVideoListener listener, MediaCache cache, AtomicBoolean loaded, boolean cacheMedia, AdDataList dataList) {
        super(adapter, owner, listener, cache, loaded, cacheMedia, null, false);
    }
}
