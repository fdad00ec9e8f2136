package com.ff.ads.internal.view.carousel;

import com.ff.ads.internal.view.component.cards.carousel.CarouselCardView;

/**
 * When a card reports it is visible, this starts the holder's per-card checker; the item at
 * position 0 also starts the shared impressionTracker.
 */
final class ItemVisibilityListener implements CarouselCardView.Listener {

  final CarouselViewHolder holder;
  final CarouselItem item;

  ItemVisibilityListener(
          final CarouselViewHolder holder,
          final CarouselItem item) {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onVisible() {
    if (this.item.position == 0) {
      this.holder.impressionTracker.startChecking();
    }
    this.holder.listener.startChecking();
  }
}
