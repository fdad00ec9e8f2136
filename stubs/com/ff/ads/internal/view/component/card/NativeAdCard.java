/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the native card with a video. No video here: the card shows its details only.
 */
package com.ff.ads.internal.view.component.card;

import com.ff.ads.internal.adapters.data.AdResponse;
import com.ff.ads.internal.media.NativeVideoMedia;

public class NativeAdCard extends NativeCard {
    public final CardDetailsView detailsView;
    public String url;

    public NativeAdCard(CardConfig config, AdResponse data, int width, int height, NativeVideoMedia media, boolean isPartiallyOnScreen) {
        super(config, data);
        detailsView = new CardDetailsView(config.context);
        addView(detailsView);
    }
}
