/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the card with one video medium (a stand-in: the base card only).
 */
package com.ff.ads.internal.view.component.card;

import com.ff.ads.internal.adapters.data.AdResponse;

public class ImageMediaCard extends CardView {
    public ImageMediaCard(CardConfig config, AdResponse data) {
        super(config, data, false);
    }
}
