package com.drarivio.iphone.camera.player;

/**
 * The media files a pipeline can play.
 */
public final class MediaList {

    public static final class MediaItem {
        public String name;
    }
}
