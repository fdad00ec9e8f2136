/*
 * Only names the pixar fragment shader for ShaderFilter; it sets no uniforms of its own on any
 * draw.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Bright, saturated, animated-film colours.
 */
public final class PixarFilter extends ShaderFilter {
    public PixarFilter(Context context) {
        super(context, "filter/fsh/tone/pixar.glsl");
    }
}
