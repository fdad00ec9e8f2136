package com.ads.views;

import android.content.Context;

/**
 * Native banner ad representation.
 */
public final class NativeBannerAd extends NativeAdBase {

  /**
   * @param context     a context
   * @param adUnitId    a string representing a placement id for ads
   */
  public NativeBannerAd(Context context, String adUnitId) {
    super(context, adUnitId);
    // The placement type is set after base construction and marks this as a native banner.
    setPlacementType(com.ff.ads.internal.protocol.AdPlacementType.NATIVE_BANNER);
  }
}
