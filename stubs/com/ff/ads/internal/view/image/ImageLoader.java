/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the loader of ad images into an image view. No network here: no image is loaded, and the listener is told the image stays hidden.
 */
package com.ff.ads.internal.view.image;

import android.widget.ImageView;

public class ImageLoader {
    public ImageLoadListener listener;
    private final ImageView imageView;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageLoader withDefaults() {
        return this;
    }

    public void load(String url) {
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
    }
}
