/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the factory of the ad reporting layout, under its obfuscated name. No reporting flow here (it needs the ad server): no layout is built.
 */
package com.ff.ads.internal.view.a;

import android.content.Context;

import com.ads.views.NativeAdLayout;
import com.ff.ads.internal.adapters.data.AdData;
import com.ff.ads.internal.events.AdEventManager;

public final class d {
    public static c a(Context context, AdEventManager eventManager, AdData adData, NativeAdLayout layout) {
        return null;
    }
}
