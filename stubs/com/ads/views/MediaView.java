/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the view that shows a native ad's media. Plain stand-in: an empty frame that keeps the ad it was given.
 */
package com.ads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private NativeAdBase nativeAd;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNativeAd(NativeAdBase nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void attachNativeAd(NativeAdBase nativeAd, boolean autoplay) {
        this.nativeAd = nativeAd;
    }
}
