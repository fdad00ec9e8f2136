/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the kinds of internal SDK views and the tag that marks a view with its kind, under their obfuscated names.
 */
package com.ff.ads.internal.w.b;

import android.view.View;

public enum j {
    INTERNAL_AD_OPTIONS_VIEW;

    public static void a(View view, j kind) {
        view.setTag(kind);
    }
}
