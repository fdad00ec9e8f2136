/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the viewability settings of an ad (its tracking id). Plain value holder.
 */
package com.ff.ads.internal.adapters.datamodels;

public class ViewabilityParams {
    private final String trackingId;

    public ViewabilityParams(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
