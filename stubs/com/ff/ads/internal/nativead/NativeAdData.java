/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the internal data behind a native ad. Plain stand-in: no ad data is loaded, so it has no child ads; registered views are only kept.
 */
package com.ff.ads.internal.nativead;

import android.content.Context;
import android.view.View;

import com.ads.views.MediaView;
import com.ff.ads.internal.adapters.NativeAdAdapter;

import java.util.List;

public class NativeAdData {
    public final Context context;
    public final String placementId;
    public final NativeAdAdapter adapter;
    private View adView;

    public NativeAdData(Context context, String placementId, NativeAdAdapter adapter) {
        this.context = context;
        this.placementId = placementId;
        this.adapter = adapter;
    }

    public List<NativeAdData> getChildAds() {
        return null;
    }

    public void registerView(View view, MediaView mediaView, List<View> clickableViews) {
        this.adView = view;
    }

    public void registerView(View view, MediaView mediaView) {
        this.adView = view;
    }
}
