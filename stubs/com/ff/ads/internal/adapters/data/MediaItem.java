/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): one media item of an ad (size, kind, link, texts). Plain value holder.
 */
package com.ff.ads.internal.adapters.data;

public class MediaItem {

    public static final class Dimensions {
        private final int width;
        private final int height;

        public Dimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static final class Media {
        private final String url;

        public Media(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static final class Text {
        private final String title;
        private final String subtitle;

        public Text(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    private final Dimensions dimensions;
    private final boolean video;
    private final Media media;
    private final Text text;

    public MediaItem(Dimensions dimensions, boolean video, Media media, Text text) {
        this.dimensions = dimensions;
        this.video = video;
        this.media = media;
        this.text = text;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public boolean isVideo() {
        return video;
    }

    public Media getMedia() {
        return media;
    }

    public Text getText() {
        return text;
    }
}
