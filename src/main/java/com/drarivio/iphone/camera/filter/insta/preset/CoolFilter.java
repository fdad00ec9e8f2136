/*
 * Draws the cool shader with one texture: textureCount reserves a single slot in the constructor,
 * and onInit loads cool_curves.png into slot 0 after the base set-up.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Cool: curves from cool_curves, then a blue cast.
 */
public final class CoolFilter extends TextureFilter {
    public CoolFilter(Context context) {
        super(context, "filter/fsh/insta/cool.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/cool_curves.png");
    }
}
