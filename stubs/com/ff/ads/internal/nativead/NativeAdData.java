/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the internal data behind a native ad. Plain stand-in: no ad data is loaded, so it has no child ads; registering views does nothing.
 */
package com.ff.ads.internal.nativead;

import android.content.Context;
import android.view.View;

import com.ads.views.MediaView;
import com.ff.ads.internal.adapters.NativeAdAdapter;

import java.util.List;

public class NativeAdData {
    public final Context context;

    public NativeAdData(Context context, String placementId, NativeAdAdapter adapter) {
        this.context = context;
    }

    public List<NativeAdData> getChildAds() {
        return null;
    }

    public void registerView(View view, MediaView mediaView, List<View> clickableViews) {
    }

    public void registerView(View view, MediaView mediaView) {
    }
}
