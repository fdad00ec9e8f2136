/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the factory of end card data from a rewarded ad model. Plain stand-in: an empty card.
 */
package com.ff.ads.internal.adapters.datamodels;

import com.ff.ads.internal.adapters.data.AdCardData;
import com.ff.ads.internal.adapters.data.CtaData;

public final class CardDataFactory {
    public static AdCardData create(AdDataModel model) {
        return new AdCardData(new AdCardData.IconInfo(null), new AdCardData.LayoutInfo(new AdCardData.Colors(0xffffffff, 0xffffffff)),
                new AdCardData.TextInfo("", ""), new AdCardData.ActionInfo(new CtaData("", null)));
    }
}
