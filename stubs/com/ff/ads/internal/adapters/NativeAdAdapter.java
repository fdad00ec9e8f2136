/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the adapter of one native ad. No ad server here: a load ends in no fill through the listener, and nothing is ever ready.
 */
package com.ff.ads.internal.adapters;

import android.content.Context;

import com.ads.views.NativeAdBase$1;
import com.ff.ads.internal.dto.AdRequestConfig;
import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;
import com.ff.ads.internal.protocol.AdPlacementType;

import java.util.Map;

public class NativeAdAdapter implements AdAdapter {

    public static final class Image {
        public final String url;
        public final int width;
        public final int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public AdPlacementType getPlacementType() {
        return AdPlacementType.NATIVE_UNKNOWN;
    }

    public Image getIcon() {
        return null;
    }

    public Image getCoverImage() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public void loadNativeAd(Context context, NativeAdListener listener, AdRequestConfig requestOptions, Map<String, Object> requestParams, NativeAdBase$1 options) {
        listener.onAdError(this, new AdErrorInfo(AdErrorType.NO_FILL, AdErrorType.NO_FILL.getDefaultErrorMessage()));
    }

    public boolean isAdReady() {
        return false;
    }
}
