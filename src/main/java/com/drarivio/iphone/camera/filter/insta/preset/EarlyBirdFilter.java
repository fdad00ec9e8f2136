package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Early bird: curves from earlybird_curves, then warm, faded sepia with a vignette.
 */
public final class EarlyBirdFilter extends TextureFilter {
    public EarlyBirdFilter(Context context) {
        super(context, "filter/fsh/insta/early_bird.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/earlybird_curves.png");
    }
}
