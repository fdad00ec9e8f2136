/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the data of a native or card ad (responses, media items, placement). Plain value holder.
 */
package com.ff.ads.internal.adapters.data;

import java.util.List;

public class AdData {

    public static final class Responses {
        private final AdResponse primary;
        private final AdResponse fallback;

        public Responses(AdResponse primary, AdResponse fallback) {
            this.primary = primary;
            this.fallback = fallback;
        }

        public AdResponse getPrimary() {
            return primary;
        }

        public AdResponse getFallback() {
            return fallback;
        }
    }

    private final Responses responses;
    private final List<MediaItem> mediaItems;
    private final String placementId;

    public AdData(Responses responses, List<MediaItem> mediaItems, String placementId) {
        this.responses = responses;
        this.mediaItems = mediaItems;
        this.placementId = placementId;
    }

    public Responses getResponses() {
        return responses;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public String getPlacementId() {
        return placementId;
    }
}
