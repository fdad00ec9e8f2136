/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): an image view with round corners.
 */
package com.ff.ads.internal.view.component;

import android.content.Context;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private int radius;

    public RoundedImageView(Context context) {
        super(context);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
