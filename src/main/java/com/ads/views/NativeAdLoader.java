package com.ads.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ff.ads.internal.NativeAdBatchLoader;
import com.ff.ads.internal.adapters.NativeAdAdapter;
import com.ff.ads.internal.cache.MediaCache;
import com.ff.ads.internal.cache.MediaCacheListener;
import com.ff.ads.internal.protocol.AdErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

  private static final String TAG = "l";

  private final Context context;
  private final String adUnitId;
  /* These fields are used to manage the Native ad loading */
  private final int adCount;
  private NativeAdBatchLoader adManager;
  private final List<NativeAd> ads;
  private int adIndex;
  private boolean mediaCached;
  private boolean readyToShow;
  private String placementKey;

  /**
   * AdLoadListener notifies the app when data completes loading into the NativeAdLoader.
   *
   * onAdError is called when loading the ads fails.
   *
   * onAdsLoaded is called when the ads are loaded into the NativeAdLoader; they can
   * be retrieved by calling nextAd() on the NativeAdLoader.
   *
   */
  public interface AdLoadListener {

    /**
     * @param error Error if unable to load
     */
    void onAdError(AdErrorCode error);

    void onAdsLoaded();
  }

  public AdLoadListener listener;

  /**
   * Native ad loader
   *
   * @param context Android context
   * @param adUnitId A string representing placement id for ads
   */
  public NativeAdLoader(Context context, String adUnitId) {
    if (context == null) {
      throw new IllegalArgumentException("context can not be null");
    }
    this.context = context;
    this.adUnitId = adUnitId;

    // This is always 2, so every batch requests two ads.
    adCount = Math.max(2, 0);
    ads = new ArrayList<NativeAd>(2);
    // -1 until the first delivery sets it to 0. Until then the list is empty and nextAd() returns
    // null.
    adIndex = -1;
    mediaCached = false;
    readyToShow = false;

    // Failures while creating the cookie singletons are swallowed, so construction does not fail
    // because of them.
    try {
      // Force creation of the CookieManager singleton.
      CookieManager.getInstance();
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        // For pre-lollipop create a cookie syncing manager to make sure cookies are sync'ed
        // between WebView and CookieManager.
        CookieSyncManager.createInstance(context);
      }
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * Get the number of available ads
   *
   * @return available ads
   */
  public final int getAdCount() {
    return ads.size();
  }

  /**
   * Gets the next ad in turn
   *
   * @return the next ad
   */
  public final NativeAd nextAd() {
    if (ads.size() == 0) {
      return null;
    }
    // Post-increment: with 2 ads, calls return ad 0, ad 1, then copies of ad 0, ad 1 and so on.
    int index = adIndex++;
    NativeAd ad = ads.get(index % ads.size());
    if (index >= ads.size()) {
      // clone ad to reset clicked state
      return new NativeAd(ad);
    } else {
      return ad;
    }
  }

  /**
   * Marks a NativeAdLoader as ready to show ads to the user
   */
  public final void markReady() {
    // The flag is remembered so that a later loadAds() passes it on to the new batch loader.
    readyToShow = true;
    if (adManager != null) {
      adManager.markReady();
    }
  }

  public final void loadAds(final NativeAdBase.MediaCacheFlag cacheFlag) {
    // Each call builds a new batch loader. The ready flag and placementKey are carried over to it.
    adManager =
        new NativeAdBatchLoader(
            context, adUnitId, com.ff.ads.internal.protocol.AdPlacementType.NATIVE_UNKNOWN, adCount);
    if (readyToShow) {
      adManager.markReady();
    }
    adManager.placementKey = placementKey;
    adManager.listener =
        new NativeAdBatchLoader.Listener() {
          @Override
          public void onAdsLoaded(final List<NativeAdAdapter> list) {
            MediaCache cacheHelper = new MediaCache(context);
            for (NativeAdAdapter nativeAd : list) {
              // Only MediaCacheFlag.ALL queues the icon, cover and video; any other flag queues
              // nothing.
              if (cacheFlag.equals(NativeAdBase.MediaCacheFlag.ALL)) {
                if (nativeAd.getIcon() != null) {
                  cacheHelper.addImage(
                      nativeAd.getIcon().url,
                      nativeAd.getIcon().width,
                      nativeAd.getIcon().height);
                }
                if (nativeAd.getCoverImage() != null) {
                  cacheHelper.addImage(
                      nativeAd.getCoverImage().url,
                      nativeAd.getCoverImage().width,
                      nativeAd.getCoverImage().height);
                }
                if (!TextUtils.isEmpty(nativeAd.getVideoUrl())) {
                  cacheHelper.addVideo(
                      nativeAd.getVideoUrl());
                }
              }
            }

            cacheHelper.load(
                new MediaCacheListener() {

                  private void deliver() {
                    // Also set when caching fails, because both outcomes go through deliver().
                    mediaCached = true;
                    // Replaces the previous batch and restarts nextAd() at the first new ad.
                    ads.clear();
                    adIndex = 0;
                    for (NativeAdAdapter nativeAd : list) {
                      ads.add(new NativeAd(context, nativeAd));
                    }

                    // The ads are stored even with no listener, so they can still be fetched
                    // through nextAd().
                    if (listener != null) {
                      listener.onAdsLoaded();
                    }
                  }

                  @Override
                  public void onSuccess() {
                    deliver();
                  }

                  @Override
                  public void onFailure() {
                    // Ads are delivered even if media caching fails.
                    deliver();
                  }
                });
          }

          @Override
          public void onError(AdErrorInfo adError) {
            if (listener != null) {
              // An error leaves any earlier ads in place and available from nextAd().
              listener.onAdError(AdErrorCode.fromAdError(adError));
            }
          }
        };
    adManager.load();
  }
}
