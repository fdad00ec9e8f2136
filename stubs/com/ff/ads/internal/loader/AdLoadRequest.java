/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the request of one ad load (the loader config; the files name it also AdLoaderConfig, which is the same thing). Plain value holder of what the loaders read and the controllers set; no ad server reads the rest, so the constructor keeps none of its arguments.
 */
package com.ff.ads.internal.loader;

import android.os.Bundle;

import com.ads.views.CacheFlag;
import com.ads.views.RewardData;
import com.ff.ads.internal.media.MediaCacheMode;
import com.ff.ads.internal.protocol.AdPlacementType;
import com.ff.ads.internal.protocol.AdSizeType;
import com.ff.ads.internal.protocol.AdTemplate;

import java.util.EnumSet;

public class AdLoadRequest {
    public String bidPayload;
    public boolean loadFlag;
    public MediaCacheMode mediaCacheMode;
    public boolean cacheRewardedMedia;
    public RewardData rewardData;
    public Bundle rewardedShowOptions;
    public int orientation;

    public AdLoadRequest(String placementId, AdSizeType sizeType, AdPlacementType placementType, AdTemplate template, EnumSet<CacheFlag> cacheFlags) {
    }

    public AdLoadRequest(String placementId, AdSizeType sizeType, AdPlacementType placementType, AdTemplate template) {
    }
}
