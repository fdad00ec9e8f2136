/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the read of a feature flag with a default, under its obfuscated name. No config is fetched here: the default holds.
 */
package com.ff.ads.internal.f;

import android.content.Context;

public final class a {
    public static boolean a(Context context, boolean defaultValue) {
        return defaultValue;
    }
}
