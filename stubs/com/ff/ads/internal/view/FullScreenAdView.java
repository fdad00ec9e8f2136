/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): a full-screen ad view, with its listener.
 */
package com.ff.ads.internal.view;

public interface FullScreenAdView {

    interface Listener {
        void onEvent(String event);
    }
}
