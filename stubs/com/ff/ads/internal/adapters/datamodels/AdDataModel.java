/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the data model of one rewarded ad. Plain value holder.
 */
package com.ff.ads.internal.adapters.datamodels;

public class AdDataModel extends AdDataContainer {

    public static final class Link {
        private final String url;

        public Link(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static final class AdConfig {
        private final PlacementParams placementParams;

        public AdConfig(PlacementParams placementParams) {
            this.placementParams = placementParams;
        }

        public PlacementParams getPlacementParams() {
            return placementParams;
        }
    }

    private final Link video;
    private final AdConfig adConfig;
    private final ViewabilityParams viewabilityParams;
    private final ClickParams clickParams;
    private final String requestId;
    private final Link rewardParams;

    public AdDataModel(Link video, AdConfig adConfig, ViewabilityParams viewabilityParams, ClickParams clickParams, String requestId, Link rewardParams) {
        this.video = video;
        this.adConfig = adConfig;
        this.viewabilityParams = viewabilityParams;
        this.clickParams = clickParams;
        this.requestId = requestId;
        this.rewardParams = rewardParams;
    }

    public Link getVideo() {
        return video;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public ViewabilityParams getViewabilityParams() {
        return viewabilityParams;
    }

    public ClickParams getClickParams() {
        return clickParams;
    }

    public String getRequestId() {
        return requestId;
    }

    public Link getRewardParams() {
        return rewardParams;
    }
}
