/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the card with a list of video media (a stand-in: the base card only).
 */
package com.ff.ads.internal.view.component.card;

import com.ff.ads.internal.adapters.data.AdResponse;

public class MediaList extends CardView {
    public MediaList(CardConfig config, AdResponse data) {
        super(config, data, false);
    }
}
