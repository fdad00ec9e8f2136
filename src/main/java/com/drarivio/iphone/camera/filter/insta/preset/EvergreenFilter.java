/*
 * Draws the evergreen shader with one texture: the constructor reserves a single slot through
 * textureCount, and onInit then loads evergreen_curves.png into slot 0 after the base set-up.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Evergreen: curves from evergreen_curves, then a muted green-teal.
 */
public final class EvergreenFilter extends TextureFilter {
    public EvergreenFilter(Context context) {
        super(context, "filter/fsh/insta/evergreen.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/evergreen_curves.png");
    }
}
