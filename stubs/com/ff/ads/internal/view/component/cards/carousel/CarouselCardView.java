/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): one card of the carousel. No video here: it never plays.
 */
package com.ff.ads.internal.view.component.cards.carousel;

import android.content.Context;
import android.widget.FrameLayout;

public class CarouselCardView extends FrameLayout {

    public interface Listener {
        void onVisible();
    }

    public CarouselCardView(Context context) {
        super(context);
    }

    public boolean isVideoPlaying() {
        return false;
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }
}
