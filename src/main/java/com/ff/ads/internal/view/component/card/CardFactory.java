/*
 * Chooses and binds a CardView subclass for an ad, based on its first media item, that item's
 * aspect ratio, the layout type, and whether the media loads as video.
 */
package com.ff.ads.internal.view.component.card;

import android.net.Uri;

import java.util.HashMap;

import com.ff.ads.internal.adapters.data.AdResponse;
import com.ff.ads.internal.adapters.data.MediaItem;
import com.ff.ads.internal.media.MediaResource;
import com.ff.ads.internal.media.MediaResources;
import com.ff.ads.internal.media.VideoMedia;

public final class CardFactory {
    public static CardView create(CardConfig config) {
        // layoutType 1 uses the primary response; any other value uses the fallback.
        AdResponse adData = (config.layoutType == 1 ? config.adData.getResponses().getPrimary() : config.adData.getResponses().getFallback());

        // The first media item decides the card type, so getMediaItems must not be empty.
        MediaItem media = config.adData.getMediaItems().get(0);
        double adAspectRatio = CardLayoutUtils.getAspectRatio(media);
        boolean isVideo = config.adData.getMediaItems().get(0).isVideo();
        boolean fitsInLayout = CardLayoutUtils.fitsInLayout(config.layoutType, config.width, adAspectRatio);

        MediaResource videoMedia = MediaResources.load(config.context, config.session, "", Uri.parse(config.adData.getMediaItems().get(0).getMedia().getUrl()), new HashMap());

        CardView retval;
        // Video goes to MediaList for layoutType 1 and to ImageMediaCard otherwise. Non-video
        // media that passes the layout check gets an overlay card, horizontal when layoutType is
        // 2. The rest get a side card, fitted to width when the ratio is below 0.9.
        if (isVideo && videoMedia != null && videoMedia instanceof VideoMedia) {
            if (config.layoutType == 1) {
                retval = new MediaList(config, adData);
            } else {
                retval = new ImageMediaCard(config, adData);
            }

        } else if (fitsInLayout) {
            retval = new OverlayCardView(config, adData, config.layoutType == 2 ? true : false);
        } else {
            retval = new SideCardView(config, CardLayoutUtils.isBelowAspectThreshold(adAspectRatio), adData);
        }

        // Every branch binds after construction with the same ratio, which is -1 when the media
        // height is not positive.
        retval.bind(media, config.adData.getPlacementId(), adAspectRatio);
        return retval;
    }
}
