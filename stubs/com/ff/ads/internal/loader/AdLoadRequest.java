/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the request of one ad load (the loader config; the files name it also AdLoaderConfig, which is the same thing). Plain value holder.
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
    public final String placementId;
    public final AdSizeType sizeType;
    public final AdPlacementType placementType;
    public final AdTemplate template;
    public final EnumSet<CacheFlag> cacheFlags;
    public String bidPayload;
    public boolean loadFlag;
    public MediaCacheMode mediaCacheMode;
    public boolean cacheRewardedMedia;
    public RewardData rewardData;
    public Bundle rewardedShowOptions;
    public int orientation;

    public AdLoadRequest(String placementId, AdSizeType sizeType, AdPlacementType placementType, AdTemplate template, EnumSet<CacheFlag> cacheFlags) {
        this.placementId = placementId;
        this.sizeType = sizeType;
        this.placementType = placementType;
        this.template = template;
        this.cacheFlags = cacheFlags;
    }

    public AdLoadRequest(String placementId, AdSizeType sizeType, AdPlacementType placementType, AdTemplate template) {
        this(placementId, sizeType, placementType, template, null);
    }
}
