/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the base of the native ads. Plain stand-in: it holds the internal ad data; no ad is ever loaded here.
 */
package com.ads.views;

import android.content.Context;

import com.ff.ads.internal.adapters.NativeAdAdapter;
import com.ff.ads.internal.nativead.NativeAdData;
import com.ff.ads.internal.protocol.AdPlacementType;
import com.ff.ads.internal.t.e;

public abstract class NativeAdBase {

    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    protected final NativeAdData internalAd;
    public final e a;

    public NativeAdBase(Context context, String placementId) {
        this(new NativeAdData(context, placementId, null));
    }

    public NativeAdBase(Context context, NativeAdAdapter adapter) {
        this(new NativeAdData(context, null, adapter));
    }

    public NativeAdBase(NativeAdBase ad) {
        this(ad.internalAd);
    }

    public NativeAdBase(NativeAdData adData) {
        this.internalAd = adData;
        this.a = new e(adData.context);
    }

    protected void setPlacementType(AdPlacementType placementType) {
    }
}
