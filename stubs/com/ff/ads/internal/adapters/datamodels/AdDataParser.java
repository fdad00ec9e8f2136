/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the parser of the rewarded ad data from the ad server. Plain stand-in: reads only the video link and request id.
 */
package com.ff.ads.internal.adapters.datamodels;

import org.json.JSONObject;

import java.util.ArrayList;

public final class AdDataParser {
    public static AdDataContainer parse(boolean chooseYourOwn, JSONObject data) {
        if (chooseYourOwn) {
            return new AdDataList(new ArrayList<AdDataModel>());
        }
        String video = data == null ? null : data.optString("video_url", null);
        String requestId = data == null ? null : data.optString("request_id", null);
        return new AdDataModel(new AdDataModel.Link(video), new AdDataModel.AdConfig(new PlacementParams(PlacementParams.Orientation.UNSPECIFIED)),
                new ViewabilityParams(null), new ClickParams(null), requestId, new AdDataModel.Link(null));
    }
}
