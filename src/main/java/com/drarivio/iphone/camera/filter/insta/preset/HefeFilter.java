package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Hefe: curves from hefe_curves, then warm, saturated, contrasty with a vignette.
 */
public final class HefeFilter extends TextureFilter {
    public HefeFilter(Context context) {
        super(context, "filter/fsh/insta/hefe.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/hefe_curves.png");
    }
}
