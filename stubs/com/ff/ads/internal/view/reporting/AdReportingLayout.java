/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the ad reporting layout shown over a native ad (the files name it also com.ff.ads.internal.view.a.c, with its factory view.a.d, the same thing). The reporting flow needs the ad server, so create() builds none here.
 */
package com.ff.ads.internal.view.reporting;

import android.content.Context;
import android.widget.FrameLayout;

import com.ads.views.NativeAdLayout;
import com.ff.ads.internal.adapters.data.AdData;
import com.ff.ads.internal.events.AdEventManager;

public class AdReportingLayout extends FrameLayout {
    public AdReportingLayout(Context context) {
        super(context);
    }

    public static AdReportingLayout create(Context context, AdEventManager eventManager, AdData adData, NativeAdLayout layout) {
        return null;
    }

    public void a() {
        setVisibility(VISIBLE);
    }
}
