/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the base of the native cards.
 */
package com.ff.ads.internal.view.component.card;

import com.ff.ads.internal.adapters.data.AdResponse;

public class NativeCard extends CardView {
    public NativeCard(CardConfig config, AdResponse data) {
        super(config, data, false);
    }
}
