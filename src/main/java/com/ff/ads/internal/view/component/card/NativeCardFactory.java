/*
 * Builds a NativeAdCard only when the first media item is a video and loads as a NativeVideoMedia;
 * in every other case it returns null, which callers must handle.
 */
package com.ff.ads.internal.view.component.card;

import android.net.Uri;

import java.util.HashMap;

import com.ff.ads.internal.adapters.data.AdResponse;
import com.ff.ads.internal.adapters.data.MediaItem;
import com.ff.ads.internal.media.MediaResource;
import com.ff.ads.internal.media.MediaResources;
import com.ff.ads.internal.media.NativeVideoMedia;

public final class NativeCardFactory {
    public static NativeCard createNativeAd(CardConfig config, int adViewWidth, int adViewHeight, boolean isPartiallyOnScreen) {
        // As in CardFactory, layoutType 1 picks the primary response and any other value the
        // fallback.
        AdResponse adData = config.layoutType == 1 ? config.adData.getResponses().getPrimary() : config.adData.getResponses().getFallback();

        MediaItem media = config.adData.getMediaItems().get(0);
        MediaResource videoMedia = MediaResources.loadWithOptions(config.context, config.session, config.adData.getPlacementId(),
                Uri.parse(config.adData.getMediaItems().get(0).getMedia().getUrl()),
                new HashMap(), false, true);

        if (config.adData.getMediaItems().get(0).isVideo() && videoMedia instanceof NativeVideoMedia) {
            NativeAdCard ad = new NativeAdCard(config, adData, adViewWidth, adViewHeight, (NativeVideoMedia) videoMedia, isPartiallyOnScreen);
            CardDetailsView detailsView = ad.detailsView;
            String title = media.getText().getTitle();
            String subtitle = media.getText().getSubtitle();
            String url = ad.url;
            // The card's info view is filled with the media title, the subtitle and the card's own
            // url. This happens only after the card is built, because the url is read from the
            // card.
            detailsView.container.infoView.setInfo(title, subtitle, url, false, false);

            return ad;
        }
        return null;
    }
}
