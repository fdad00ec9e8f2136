/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the rewarded video adapter the loader fills in. No ad server here: nothing is playable and media is never fetched. It has no anonymous classes, so the class files RewardedAdapter$1 and $2 stay free for the stand-ins of those names.
 */
package com.ff.ads.internal.adapters;

import android.content.Context;

import com.ff.ads.internal.adapters.datamodels.AdDataContainer;
import com.ff.ads.internal.adapters.datamodels.AdDataModel;
import com.ff.ads.internal.cache.MediaCache;
import com.ff.ads.internal.settings.AdSettings;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class RewardedAdapter extends RewardedVideoAd {
    public Context context;
    public RewardedVideoListener listener;
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public String placementId;
    public long requestTime;
    public String placementPrefix;
    public AdDataContainer dataModel;
    public AdSettings.AdType adType;
    public BroadcastReceiverSet receiver;
    public final String uniqueId = UUID.randomUUID().toString();

    public static boolean isPlayable(AdDataModel dataModel, boolean checkVideo) {
        return false;
    }

    public void prefetchMedia(MediaCache cache, AdDataModel dataModel) {
        if (dataModel.getVideo() != null && dataModel.getVideo().getUrl() != null) {
            cache.addVideo(dataModel.getVideo().getUrl());
        }
    }

    public void loadPlayable(Context context, boolean cacheMedia, AdDataModel dataModel) {
        listener.onAdError(this);
    }
}
