// Stand-in for Facebook Audience Network's InterstitialAd: no ad service here; a load reports
// a no-fill error to the listener's onError (posted on the main looper) and no ad is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Never loads: the listener from the config, if any, gets onError with a no-fill error on
     * the main looper, unless the ad is destroyed before then.
     */
    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config == null ? null : config.listener;
        if (listener == null || destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Always false: nothing is ever loaded. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing, since nothing is loaded; returns false as a refused show. */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public String toString() {
        return "InterstitialAd(" + placementId + ")";
    }

    /** Collects the settings of one load. */
    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    /** The settings of one load, as built by InterstitialAdLoadConfigBuilder. */
    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
