/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the media cache (images and videos of ads). No network here: nothing is fetched, so a load with media queued fails, and an empty one succeeds.
 */
package com.ff.ads.internal.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MediaCache {
    private final Context context;
    private final List<String> urls = new ArrayList<>();

    public MediaCache(Context context) {
        this.context = context;
    }

    public void addImage(String url, int width, int height) {
        urls.add(url);
    }

    public void addVideo(String url) {
        urls.add(url);
    }

    public void load(MediaCacheListener listener) {
        if (urls.isEmpty()) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
