/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the batch loader of native ads. No ad server here: every load ends in no fill through the listener's onError, on the main looper.
 */
package com.ff.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ff.ads.internal.adapters.NativeAdAdapter;
import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;
import com.ff.ads.internal.protocol.AdPlacementType;

import java.util.List;

public class NativeAdBatchLoader {

    public interface Listener {
        void onAdsLoaded(List<NativeAdAdapter> ads);

        void onError(AdErrorInfo adError);
    }

    public String placementKey;
    public Listener listener;

    public NativeAdBatchLoader(Context context, String placementId, AdPlacementType placementType, int count) {
    }

    public void markReady() {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new AdErrorInfo(AdErrorType.NO_FILL, AdErrorType.NO_FILL.getDefaultErrorMessage()));
                }
            }
        });
    }
}
