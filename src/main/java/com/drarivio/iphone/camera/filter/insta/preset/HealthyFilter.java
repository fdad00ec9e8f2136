/*
 * Draws the healthy shader with one texture: the constructor reserves a single slot through
 * textureCount, and onInit loads healthy_curves.png into slot 0 after the base set-up.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Healthy: curves from healthy_curves, then rosy, bright skin tones.
 */
public final class HealthyFilter extends TextureFilter {
    public HealthyFilter(Context context) {
        super(context, "filter/fsh/insta/healthy.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/healthy_curves.png");
    }
}
