package com.ff.ads.internal.view.carousel;

import android.text.TextUtils;

import com.ff.ads.internal.events.AdEventManager;
import com.ff.ads.internal.util.common.DataSerializer;
import com.ff.ads.internal.util.common.TouchDataRecorder;
import com.ff.ads.internal.viewability.ViewabilityChecker;

import java.util.Map;

/**
 * A viewability callback that logs at most one impression per item position, adding the holder's
 * per-card checker data and the serialized touch data to the viewabilityData map that was passed
 * in.
 */
final class ItemImpressionListener extends ViewabilityChecker.Callback {

  final String placementId;
  final CarouselItem item;
  final CarouselViewHolder holder;
  /**
   * This map is raw and mutated on every logged impression, so entries from earlier items stay in
   * it unless they are overwritten.
   */
  final Map viewabilityData;
  final TouchDataRecorder touchTracker;
  final AdEventManager logger;

  ItemImpressionListener(
          final CarouselViewHolder holder,
          final String placementId,
          final CarouselItem item,
          final Map viewabilityData,
          final TouchDataRecorder touchTracker,
          final AdEventManager logger) {
    this.holder = holder;
    this.placementId = placementId;
    this.item = item;
    this.viewabilityData = viewabilityData;
    this.touchTracker = touchTracker;
    this.logger = logger;
  }

  @Override
  public final void onViewable() {
    // Logs only when the holder's impressionTracker reports not viewable, a placement id exists,
    // and this position is not yet marked in loggedPositions. The mark is set after logging, so
    // later callbacks for the same position are skipped.
    if (!this.holder.impressionTracker.isViewable() &&
            !TextUtils.isEmpty(this.placementId) &&
            !this.holder.loggedPositions.get(this.item.position)) {

      if (this.holder.listener != null) {
        this.holder.listener.addViewabilityData(this.viewabilityData);
      }

      this.viewabilityData.put("touch", DataSerializer.serialize(this.touchTracker.getTouchData()));

      this.logger.logImpression(this.placementId, this.viewabilityData);
      this.holder.loggedPositions.put(this.item.position, true);
    }
  }
}
