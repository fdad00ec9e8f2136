package com.ads.views;

import android.content.Context;
import android.view.View;

import com.ff.ads.internal.adapters.NativeAdAdapter;
import com.ff.ads.internal.nativead.NativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad loaded through an adapter.
 */
public final class NativeAd extends NativeAdBase {

  /**
   * Wraps the child ads of this ad in new NativeAds
   * @return A list of NativeAds, or null if there are no child ads
   */
  final List<NativeAd> toAdList() {
    List<NativeAd> adList = null;
    // A null child list gives null, while an empty list gives an empty result.
    if (internalAd.getChildAds() == null) {
      return null;
    }
    adList = new ArrayList<NativeAd>();
    for (NativeAdData ad : internalAd.getChildAds()) {
      adList.add(new NativeAd(ad));
    }
    return adList;
  }

  /**
   * Registers a native ad to a view
   *
   * @param view the view of the ad
   */
  public final void registerViews(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    if (mediaView != null) {
      mediaView.setNativeAd(this);
    }
    if (iconView != null) {
      iconView.attachNativeAd(this, false);
    }
    // A null list uses the two-argument registration. An empty list still goes to the
    // three-argument form.
    if (clickableViews != null) {
      internalAd.registerView(view, mediaView, clickableViews);
    } else {
      internalAd.registerView(view, mediaView);
    }
  }

  /**
   * @param context       a context
   * @param nativeAdapter the adapter that provides the ad
   */
  protected NativeAd(Context context, NativeAdAdapter nativeAdapter) {
    super(context, nativeAdapter);

    // The placement type is set after the base constructor runs, so it overrides any default set
    // there.
    setPlacementType(com.ff.ads.internal.protocol.AdPlacementType.NATIVE_UNKNOWN);
  }

  /**
   * @param ad the ad to copy
   */
  NativeAd(NativeAdBase ad) {
    // Used by NativeAdLoader.nextAd() to hand out a fresh copy once every loaded ad has been
    // returned.
    super(ad);
  }

  /**
   * @param adData the internal data of the ad
   */
  private NativeAd(NativeAdData adData) {
    super(adData);
  }

}
