/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the listener of an image load.
 */
package com.ff.ads.internal.view.image;

public interface ImageLoadListener {
    void onVisibilityChanged(boolean visible);
}
