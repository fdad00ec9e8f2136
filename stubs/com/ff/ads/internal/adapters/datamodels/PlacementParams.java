/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the placement settings of an ad (its orientation). Plain value holder.
 */
package com.ff.ads.internal.adapters.datamodels;

public class PlacementParams {

    public enum Orientation {
        PORTRAIT,
        LANDSCAPE,
        UNSPECIFIED
    }

    private final Orientation orientation;

    public PlacementParams(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
