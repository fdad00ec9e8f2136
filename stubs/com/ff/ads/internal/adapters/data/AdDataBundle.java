/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the data a full-screen carousel ad is started with. Plain value holder.
 */
package com.ff.ads.internal.adapters.data;

import java.io.Serializable;
import java.util.List;

public class AdDataBundle implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String placementId;
    private final int startDelay;
    private final int endDelay;
    private final List<CardData> cards;

    public AdDataBundle(String placementId, int startDelay, int endDelay, List<CardData> cards) {
        this.placementId = placementId;
        this.startDelay = startDelay;
        this.endDelay = endDelay;
        this.cards = cards;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getStartDelay() {
        return startDelay;
    }

    public int getEndDelay() {
        return endDelay;
    }

    public List<CardData> getCards() {
        return cards;
    }
}
