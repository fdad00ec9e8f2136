/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the common type of the ad adapters.
 */
package com.ff.ads.internal.adapters;

import com.ff.ads.internal.protocol.AdPlacementType;

public interface AdAdapter {
    AdPlacementType getPlacementType();
}
