/*
 * Draws the antique shader with one texture: the constructor reserves a single slot through
 * textureCount, and onInit loads antique_curves.png into slot 0 after the base set-up.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Antique: curves from antique_curves, then a faded sepia.
 */
public final class AntiqueFilter extends TextureFilter {
    public AntiqueFilter(Context context) {
        super(context, "filter/fsh/insta/antique.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/antique_curves.png");
    }
}
