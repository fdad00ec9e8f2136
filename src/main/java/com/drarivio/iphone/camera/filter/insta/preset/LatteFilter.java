/*
 * Draws the latte shader with one texture: the constructor reserves a single slot through
 * textureCount, and onInit loads latte_curves.png into slot 0 after the base set-up.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Latte: curves from latte_curves, then creamy, milky brown tones.
 */
public final class LatteFilter extends TextureFilter {
    public LatteFilter(Context context) {
        super(context, "filter/fsh/insta/latte.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/latte_curves.png");
    }
}
