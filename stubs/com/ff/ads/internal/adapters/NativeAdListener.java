/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the callbacks of a native adapter to its loader.
 */
package com.ff.ads.internal.adapters;

import com.ff.ads.internal.protocol.AdErrorInfo;

public interface NativeAdListener {
    void onAdError(NativeAdAdapter adapter, AdErrorInfo adError);

    void onLoggingImpression();

    void onAdLoaded(NativeAdAdapter adapter);

    void onAdClicked();
}
