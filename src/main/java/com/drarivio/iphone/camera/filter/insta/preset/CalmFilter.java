/*
 * Draws the calm shader with one texture: the constructor reserves a single slot through
 * textureCount, and onInit fills slot 0 with calm_curves.png after the base set-up.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Calm: curves from calm_curves, then soft low-contrast blue-green.
 */
public final class CalmFilter extends TextureFilter {
    public CalmFilter(Context context) {
        super(context, "filter/fsh/insta/calm.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/calm_curves.png");
    }
}
