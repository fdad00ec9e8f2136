package com.ads.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ff.ads.internal.w.b.j;
import com.ff.ads.internal.config.AdConfig;
import com.ff.ads.internal.util.common.ViewUtils;
import com.ff.ads.internal.util.image.IconFactory;
import com.ff.ads.internal.util.image.IconType;
import com.ff.ads.internal.view.reporting.AdReportingLayout;

/**
 * View showing the ad info icon and the AdChoices icon.
 * Clicking it opens the ad reporting flow.
 */
public class AdOptionsView extends LinearLayout {

  public enum Orientation {
    HORIZONTAL,
    VERTICAL
  }

  /**
   * Both sizes are the same factor times 23 and 4, truncated to int.
   */
  private static final int iconSizePx = (int) (ViewUtils.density * 23.0f);
  private static final int iconPaddingPx = (int) (ViewUtils.density * 4.0f);

  private final ImageView infoIconView;
  private final ImageView adChoicesIconView;

  /**
   * Create a customized ad options view.
   *
   * @param context   An instance of Context
   * @param nativeAd  The NativeAd instance that will be associated with this view
   * @param adLayout  An instance of NativeAd layout
   * @param orientation A desired orientation of this view
   */
  private AdOptionsView(
      Context context,
      final NativeAdBase nativeAd,
      NativeAdLayout adLayout,
      Orientation orientation) {
    super(context);

    infoIconView = new ImageView(context);
    infoIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    infoIconView.setPadding(iconPaddingPx, iconPaddingPx, iconPaddingPx, iconPaddingPx);
    // Both icons must exist before setIconColor below, which touches both.
    infoIconView.setImageBitmap(IconFactory.getBitmap(IconType.iaNFO_ICON));

    adChoicesIconView = new ImageView(context);
    adChoicesIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    adChoicesIconView.setPadding(iconPaddingPx, iconPaddingPx, iconPaddingPx, iconPaddingPx);
    adChoicesIconView.setImageBitmap(IconFactory.getBitmap(IconType.AD_CHOICES_ICON));

    setOrientation(orientation == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
    // Default grey for both icons. A later setIconColor call replaces it.
    setIconColor(0xff606770);

    // Max of equal values, so width and height both equal iconSizePx.
    int width = Math.max(iconSizePx, (int) (ViewUtils.density * 23.0f));
    int height = Math.max(iconSizePx, (int) (ViewUtils.density * 23.0f));
    // One LayoutParams instance is shared by both icons.
    LayoutParams iconLayoutParams = new LayoutParams(width, height);
    // build and layout the parts
    addView(infoIconView, iconLayoutParams);
    addView(adChoicesIconView, iconLayoutParams);

    // The click handler reads this layout back as adController.h, so it must be stored before any
    // click.
    nativeAd.a.h = adLayout;
    setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            com.ff.ads.internal.t.e adController = nativeAd.a;
            // If this check fails, or no reporting layout is built, the handler falls back to
            // adController.n().
            if (!AdConfig.isAdReportingEnabled(adController.a_4, false)) {
              adController.n();
              return;
            }
            AdReportingLayout reportingLayout = AdReportingLayout.create(
                adController.a_4,
                com.ff.ads.internal.s.d.a(adController.a_4),
                adController.m(),
                adController.h);
            if (reportingLayout == null) {
              adController.n();
              return;
            }
            adController.h.setAdReportingLayout(reportingLayout);
            reportingLayout.a();
          }
        });

    j.a(this, j.INTERNAL_AD_OPTIONS_VIEW);
  }

  /**
   * Create a horizontal ad options view.
   *
   * @param context   An instance of Context
   * @param nativeAd  The NativeAd instance that will be associated with this view
   * @param adLayout  An instance of NativeAd layout
   */
  public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
    // The only public constructor, so outside callers always get a horizontal view.
    this(context, nativeAd, adLayout, Orientation.HORIZONTAL);
  }

  /**
   * Set the color of both icons.
   *
   * @param color the color number to set icon color to
   */
  public void setIconColor(int color) {
    infoIconView.setColorFilter(color);
    adChoicesIconView.setColorFilter(color);
  }

  /**
   * Width and height always become wrap_content, whatever the caller or XML asks. The caller's
   * params object is changed in place.
   */
  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    // Make sure we won't stretch out our layout to full width or height
    // of an ancestor layout but to the minimal one possible
    params.width = LayoutParams.WRAP_CONTENT;
    params.height = LayoutParams.WRAP_CONTENT;
    super.setLayoutParams(params);
  }
}
