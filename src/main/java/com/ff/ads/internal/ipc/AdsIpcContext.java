/*
 * Pairs a Context with the AdRegistry singleton, which is fetched once when the message handler is
 * created.
 */
package com.ff.ads.internal.ipc;

import android.content.Context;

import com.ff.ads.internal.registry.AdRegistry;

public class AdsIpcContext {
    final AdRegistry adRegistry;
    final Context context;
    public static final String TAG = "a";

    AdsIpcContext(Context context) {
        this.context = context;
        this.adRegistry = AdRegistry.getInstance();
    }
}
