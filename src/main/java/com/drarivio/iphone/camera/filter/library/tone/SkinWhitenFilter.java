package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Whitens skin: brightens with a curve that lifts mid-tones most.
 */
public final class SkinWhitenFilter extends ShaderFilter {
    public SkinWhitenFilter(Context context) {
        super(context, "filter/fsh/tone/skin_whiten.glsl");
    }
}
