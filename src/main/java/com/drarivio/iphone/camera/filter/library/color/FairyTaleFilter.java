/*
 * Draws the look_up shader with one texture slot. onInit loads fairy_tale.png into slot 0 after
 * the base set-up, so the table image decides the colours.
 */
package com.drarivio.iphone.camera.filter.library.color;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

/**
 * Fairy-tale colours from the fairy_tale lookup table.
 */
public final class FairyTaleFilter extends TextureFilter {
    public FairyTaleFilter(Context context) {
        super(context, "filter/fsh/insta/look_up.glsl");
        textureCount = 1;
    }

    @Override
    public final void onInit() {
        super.onInit();
        textures[0].loadAsset(context, "filter/textures/inst/fairy_tale.png");
    }
}
