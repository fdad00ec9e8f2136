/*
 * Holds one carousel card along with its size values and the viewability checkers and callback
 * used to log that card's impression. loggedPositions is passed in, not created here, so every
 * holder given the same array shares one record of which item positions have already logged an
 * impression.
 */
package com.ff.ads.internal.view.carousel;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.ff.ads.internal.view.component.cards.carousel.CarouselCardView;
import com.ff.ads.internal.viewability.ViewabilityChecker;

final class CarouselViewHolder extends RecyclerView.ViewHolder {
  final CarouselCardView itemView;
  final SparseBooleanArray loggedPositions;

  /**
   * impressionTracker is the checker queried and, for position 0, started by the item listeners.
   * listener is the per-card checker that is started on each visibility report and read for data
   * at logging time.
   */
  ViewabilityChecker impressionTracker;
  ViewabilityChecker listener;
  ViewabilityChecker.Callback impressionCallback;

  final int largeItemWidth;
  final int largeItemHeight;
  final int iconRadius;
  final int advertiserInfoHeight;

  CarouselViewHolder(
          final CarouselCardView card,
          final SparseBooleanArray loggedPositions,
          final ViewabilityChecker impressionTracker,
          final int largeItemWidth,
          final int largeItemHeight,
          final int iconRadius,
          final int advertiserInfoHeight) {
    super(card);
    this.itemView = card;
    this.loggedPositions = loggedPositions;
    this.impressionTracker = impressionTracker;
    this.largeItemWidth = largeItemWidth;
    this.largeItemHeight = largeItemHeight;
    this.iconRadius = iconRadius;
    this.advertiserInfoHeight = advertiserInfoHeight;
  }
}
