/*
 * Shows a full-screen ad whose cards scroll in a RecyclerView, and logs its impression and close
 * events. onCreate wraps each card from the intent's data bundle in a CarouselItem and then calls
 * buildLayout. buildLayout creates the container, an ad-wide impression checker, the RecyclerView
 * with its CarouselController and CarouselAdapter, and, in portrait only, snapping and a page
 * indicator. On rotation, the pager's volume and autoplay flags are saved to a Bundle, the views
 * are released, and buildLayout runs again for the new orientation with that Bundle. Touches seen
 * by onInterceptTouchEvent are recorded and serialized into the impression and close logs.
 */
package com.ff.ads.internal.view.carousel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.views.AudienceNetworkActivity;
import com.ff.ads.internal.adapters.data.AdDataBundle;
import com.ff.ads.internal.adapters.data.CardData;
import com.ff.ads.internal.config.AdConfig;
import com.ff.ads.internal.events.AdEventManager;
import com.ff.ads.internal.util.common.DataSerializer;
import com.ff.ads.internal.util.common.TouchDataRecorder;
import com.ff.ads.internal.util.common.ViewUtils;
import com.ff.ads.internal.view.AdRecyclerView;
import com.ff.ads.internal.view.BaseFullScreenAdView;
import com.ff.ads.internal.view.FullScreenAdView;
import com.ff.ads.internal.view.component.PageIndicator;
import com.ff.ads.internal.view.component.cards.carousel.CarouselCardView;
import com.ff.ads.internal.viewability.ViewabilityChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarouselAdView extends BaseFullScreenAdView {

  private static final int padding;
  private static final int smallPadding;
  private static final int largePadding;
  private static final int headerHeight;
  private static final int footerHeight;

  static {
    // smallPadding and padding are both 8dp; padding is used as the page indicator's height.
    smallPadding = (int) (8 * ViewUtils.density);
    padding = (int) (8 * ViewUtils.density);
    largePadding = (int) (12 * ViewUtils.density);
    headerHeight = (int) (48 * ViewUtils.density);
    footerHeight = (int) (56 * ViewUtils.density);
  }

  private List<CarouselItem> items;
  private AdConfig adConfig;
  private final TouchDataRecorder touchTracker = new TouchDataRecorder();

  private CarouselController pager;

  PageIndicator pageIndicator;
  private LinearLayout container;
  private AdRecyclerView recyclerView;
  private ViewabilityChecker impressionTracker;
  private ViewabilityChecker.Callback impressionCallback;
  private int startDelay;
  private int endDelay;
  private String placementId;

  private void buildLayout(
          final int orientation,
          Bundle savedInstanceState) {
    this.container = new LinearLayout(getContext());

    // In portrait the content is centered vertically; in landscape it is pinned to the top.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      this.container.setGravity(Gravity.CENTER);
    } else {
      this.container.setGravity(Gravity.TOP);
    }

    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    this.container.setLayoutParams(containerParams);
    this.container.setOrientation(LinearLayout.VERTICAL);

    final int screenWidth = ViewUtils.displayMetrics.widthPixels;
    final int screenHeight = ViewUtils.displayMetrics.heightPixels;

    final int itemHeight;
    final int spacing;
    final int spacingPlusMargin;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      // In portrait the card height is the smaller of the width minus 4 × smallPadding and half
      // the screen height. For example, at 1080×1920 and density 2: 1080−64=1016 and 1920/2=960,
      // so itemHeight=960, spacing=(1080−960)/8=15 and spacingPlusMargin=60.
      itemHeight = Math.min(screenWidth - smallPadding * 2 * 2, screenHeight / 2);
      spacing = (screenWidth - itemHeight) / 8;
      spacingPlusMargin = spacing * 4;
    } else {
      // In landscape, the card fills the height left after the 56dp footer, the 48dp header and 2
      // × smallPadding. For example, at density 2 and a height of 1080: 1080−(112+96+32)=840.
      itemHeight = screenHeight - (footerHeight + headerHeight + smallPadding * 2);
      spacing = smallPadding;
      spacingPlusMargin = spacing * 2;
    }

    // Logs the whole ad's impression, but only while touchTracker.isImpressionLogged() is false.
    // It stamps impressionTimestamp before notifying the listener. When placementId is empty, the
    // listener still gets the event, but nothing is sent to adEventManager.
    impressionCallback = new ViewabilityChecker.Callback() {
      @Override
      public final void onViewable() {
        Map<String, String> viewabilityData = new HashMap<>();
        if (!touchTracker.isImpressionLogged()) {
          touchTracker.impressionTimestamp = System.currentTimeMillis();
          if (getAudienceNetworkListener() != null) {
            getAudienceNetworkListener()
                    .onEvent("com.ff.ads.interstitial.impression.logged");
          }

          if (!TextUtils.isEmpty(placementId)) {
            // The viewability fields go in first, then the touch data, then the extra logging
            // data. On a duplicate key, the later put overwrites the earlier value.
            impressionTracker.addViewabilityData(viewabilityData);
            viewabilityData.put("touch", DataSerializer.serialize(touchTracker.getTouchData()));
            CarouselAdView.this.addExtraLoggingData(viewabilityData);
            adEventManager.logImpression(placementId, viewabilityData);
          }
        }
      }
    };
    impressionTracker = new ViewabilityChecker(
            this,
            1,
            impressionCallback);
    // The delays come from the data bundle, so onCreate must set startDelay and endDelay before
    // buildLayout runs.
    impressionTracker.startDelay = startDelay;
    impressionTracker.endDelay = endDelay;
    recyclerView = new AdRecyclerView(getContext());
    recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT));

    // The pager is created before the adapter because the adapter takes it as an argument. The
    // saved Bundle is passed on to the pager here.
    this.pager = new CarouselController(
            this.recyclerView,
            orientation,
            this.items,
            impressionTracker,
            savedInstanceState);

    recyclerView.setAdapter(new CarouselAdapter(
            this.items,
            adEventManager,
            adConfig,
            impressionTracker,
            touchTracker,
            getAudienceNetworkListener(),
            orientation == Configuration.ORIENTATION_PORTRAIT
                    ? CarouselAdapter.getPortraitColor()
                    : CarouselAdapter.getLandscapeColor(),
            placementId,
            itemHeight,
            spacing,
            spacingPlusMargin,
            orientation,
            this.pager));

    // Snapping, page-selection callbacks and the page indicator are set up only in portrait.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      new PagerSnapHelper().attachToRecyclerView(this.recyclerView);

      this.pager.pageSelectedListener = new CarouselAdapter.OnPageSelectedListener() {
        @Override
        public final void onPageSelected(final int position) {
          if (pageIndicator != null) {
            pageIndicator.setSelectedPage(position);
          }
        }
      };

      this.pageIndicator = new PageIndicator(getContext(),
              CarouselAdapter.getPortraitColor(),
              this.items.size());

      final LinearLayout.LayoutParams pageIndicatorParams = new LinearLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              padding);
      pageIndicatorParams.setMargins(0, largePadding, 0, 0);

      this.pageIndicator.setLayoutParams(pageIndicatorParams);
    }

    container.addView(this.recyclerView);
    // In landscape this field stays null, because releaseViews clears it before each rebuild and
    // no indicator is created.
    if (this.pageIndicator != null) {
      this.container.addView(this.pageIndicator);
    }

    this.setContent(this.container, false, orientation);
  }

  /**
   * Detaches all children and drops the view references so buildLayout can create fresh ones.
   * pager and impressionTracker are not cleared here; buildLayout replaces them.
   */
  private void releaseViews() {
    if (this.container != null) {
      this.container.removeAllViews();
      this.container = null;
    }

    if (this.recyclerView != null) {
      this.recyclerView.removeAllViews();
      this.recyclerView = null;
    }

    if (this.pageIndicator != null) {
      this.pageIndicator.removeAllViews();
      this.pageIndicator = null;
    }
  }

  @Override
  public final void saveState(Bundle outState) {
    if (this.pager != null) {
      outState.putFloat("VOLUME_LEVEL_PARAM", this.pager.volume);
      outState.putBoolean("AUTO_PLAY_ENABLED_PARAM", this.pager.autoPlayEnabled);
      outState.putBoolean("IS_FIRST_VIDEO_PARAM", this.pager.isFirstVideo);
    }
  }

  @Override
  public final void pauseVideo(final boolean userInitiated) {
    if (this.pager != null) {
      this.pager.currentVideoPosition = -1;
      int position = this.pager.layoutManager.findFirstVisibleItemPosition();
      int lastPosition = this.pager.layoutManager.findLastVisibleItemPosition();
      // Pause the first visible card whose video is playing and remember its position
      for (; position <= lastPosition && position >= 0; position++) {
        CarouselCardView card = (CarouselCardView) this.pager.layoutManager.findViewByPosition(position);
        if (card != null && card.isVideoPlaying()) {
          this.pager.currentVideoPosition = position;
          card.pauseVideo();
          return;
        }
      }
    }
  }

  @Override
  public final void resumeVideo(final boolean userInitiated) {
    // Resumes only the card that pauseVideo recorded. A position of -1, or a card that has
    // scrolled out of view, leads to no action.
    CarouselCardView card = (CarouselCardView) this.pager.layoutManager.findViewByPosition(this.pager.currentVideoPosition);
    if (this.pager.currentVideoPosition >= 0 && card != null) {
      card.resumeVideo();
    }
  }

  public CarouselAdView(
          Context context, AdEventManager adEventManager, AdConfig adConfig, FullScreenAdView.Listener adViewListener) {
    super(context, adEventManager, adViewListener);
    this.adConfig = adConfig;
  }

  @Override
  public final void onCreate(final Intent intent, final Bundle savedInstanceState, final AudienceNetworkActivity audienceNetworkActivity) {
    // The order matters: placementId, the delays and items must all be set before buildLayout
    // reads them.
    final AdDataBundle adDataBundle = (AdDataBundle) intent.getSerializableExtra("ad_data_bundle");
    super.initialize(audienceNetworkActivity, adDataBundle);
    placementId = adDataBundle.getPlacementId();
    final List<CardData> imageDatas;
    startDelay = adDataBundle.getStartDelay();
    endDelay = adDataBundle.getEndDelay();
    imageDatas = adDataBundle.getCards();
    // Each item records its index and the total count; for example, 3 cards give (0,3), (1,3) and
    // (2,3).
    this.items = new ArrayList<>(imageDatas.size());
    for (int i = 0; i < imageDatas.size(); i++) {
      this.items.add(new CarouselItem(
              i,
              imageDatas.size(),
              imageDatas.get(i)));
    }
    this.buildLayout(audienceNetworkActivity.getResources().getConfiguration().orientation,
            savedInstanceState);
  }

  @Override
  public final void destroy() {
    super.destroy();
    // The close event is logged only when a placement id exists. It must run before
    // impressionTracker is set to null below, because it reads viewability data from that tracker.
    if (!TextUtils.isEmpty(this.placementId)) {
      final Map<String, String> data = new HashMap<>();
      this.impressionTracker.addViewabilityData(data);
      data.put("touch", DataSerializer.serialize(this.touchTracker.getTouchData()));
      adEventManager.logClose(this.placementId, data);
    }
    this.releaseViews();

    this.impressionTracker.stopChecking();
    this.impressionTracker = null;
    this.impressionCallback = null;
    this.items = null;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    final Bundle savedState = new Bundle();
    // State is read from the current pager before the rebuild replaces it, so volume and autoplay
    // settings carry over to the new layout.
    this.saveState(savedState);
    this.releaseViews();
    this.buildLayout(newConfig.orientation, savedState);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Records every touch before the children see it. It returns the default result, so recording
    // never changes whether this view intercepts the event.
    this.touchTracker.recordTouch(event, this, this);
    return super.onInterceptTouchEvent(event);
  }
}
