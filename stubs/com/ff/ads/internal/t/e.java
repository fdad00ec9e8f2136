/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the internal native ad behind NativeAdBase (field a), under its obfuscated name: the context, the layout it is shown in, its report data and its fallback action. No network and no browser here: the fallback opens nothing.
 */
package com.ff.ads.internal.t;

import android.content.Context;

import com.ads.views.NativeAdLayout;
import com.ff.ads.internal.adapters.data.AdData;

public class e {
    public final Context a_4;
    public NativeAdLayout h;

    public e(Context context) {
        this.a_4 = context;
    }

    public AdData m() {
        return null;
    }

    public void n() {
    }
}
