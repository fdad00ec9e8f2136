package com.ads.views;

/**
 * NativeAdListener combines the events and impression listeners of a native ad
 */
public interface NativeAdListener extends AdEventsListener, AdImpressionListener {

}
