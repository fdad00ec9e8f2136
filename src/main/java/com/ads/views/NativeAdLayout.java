/*
 * A FrameLayout that can host one ad reporting view filling its whole area, and that clamps its
 * own measured width between optional minimum and maximum values after normal measuring.
 * setAdReportingLayout stores and adds the reporting view, and removeAdView takes it out again.
 */
package com.ads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ff.ads.internal.util.common.ViewUtils;
import com.ff.ads.internal.view.reporting.AdReportingLayout;

/**
 * Hosts a native ad's view together with the ad reporting layout and limits the measured width.
 */
public class NativeAdLayout extends FrameLayout {

  private View adReportingView;
  private int minWidth = 0;
  private int maxWidth = 0;

  public NativeAdLayout(Context context) {
    super(context);
  }

  public NativeAdLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NativeAdLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Remove the ad Reporting View
   */
  public final void removeAdView() {
    ViewUtils.prepareForChange(this);
    removeView(adReportingView);
    adReportingView = null;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Max wins over min: with maxWidth 300 and minWidth 400, a measured 500 becomes 300 and a
    // measured 200 becomes 400; a maxWidth of 0 means no upper limit.
    if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
      setMeasuredDimension(maxWidth, getMeasuredHeight());
    } else if (getMeasuredWidth() < minWidth) {
      setMeasuredDimension(minWidth, getMeasuredHeight());
    }
  }

  public void setAdReportingLayout(AdReportingLayout adReportingView) {
    this.adReportingView = adReportingView;
    // -1 is MATCH_PARENT for both sides, so the reporting view covers the whole layout.
    this.adReportingView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    ViewUtils.prepareForChange(this);
    addView(this.adReportingView);
  }

  public void setMaxWidth(int maxWidth) {
    this.maxWidth = maxWidth;
  }

  public void setMinWidth(int minWidth) {
    this.minWidth = minWidth;
  }

}
