/*
 * Selects the sweets shader under filter/fsh/tone for ShaderFilter; with no clearScreen override,
 * it adds no uniforms of its own.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Sweet pastel colours, bright and pinkish.
 */
public final class SweetsFilter extends ShaderFilter {
    public SweetsFilter(Context context) {
        super(context, "filter/fsh/tone/sweets.glsl");
    }
}
