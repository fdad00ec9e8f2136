/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): one item of the carousel.
 */
package com.ff.ads.internal.view.carousel;

import com.ff.ads.internal.adapters.data.CardData;

public class CarouselItem {
    public final int position;

    public CarouselItem(int position, int count, CardData data) {
        this.position = position;
    }
}
