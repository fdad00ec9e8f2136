package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Black cat: curves from blackcat_curves, then dark, contrasty, cool black and white.
 */
public final class BlackCatFilter extends TextureFilter {
    public BlackCatFilter(Context context) {
        super(context, "filter/fsh/insta/black_cat.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/blackcat_curves.png");
    }
}
