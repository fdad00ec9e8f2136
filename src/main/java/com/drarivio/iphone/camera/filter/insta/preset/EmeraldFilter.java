/*
 * Draws the emerald shader with one texture: the constructor reserves a single slot through
 * textureCount, and onInit loads emerald_curves.png into slot 0 after the base set-up.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Emerald: curves from emerald_curves, then rich greens.
 */
public final class EmeraldFilter extends TextureFilter {
    public EmeraldFilter(Context context) {
        super(context, "filter/fsh/insta/emerald.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/emerald_curves.png");
    }
}
