/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the event logger of a context, under its obfuscated name.
 */
package com.ff.ads.internal.s;

import android.content.Context;

import com.ff.ads.internal.events.AdEventManager;

public final class d {
    public static AdEventManager a(Context context) {
        return new AdEventManager();
    }
}
