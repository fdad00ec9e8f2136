/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the list of rewarded ad models (choose-your-own ad). Plain value holder.
 */
package com.ff.ads.internal.adapters.datamodels;

import java.util.List;

public class AdDataList extends AdDataContainer {
    private final List<AdDataModel> ads;

    public AdDataList(List<AdDataModel> ads) {
        this.ads = ads;
    }

    public List<AdDataModel> getAds() {
        return ads;
    }
}
