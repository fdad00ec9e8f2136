/*
 * A ShaderFilter fixed to the rise fragment shader; this class adds no logic beyond choosing that
 * path.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Soft warm glow with lifted shadows.
 */
public final class RiseFilter extends ShaderFilter {
    public RiseFilter(Context context) {
        super(context, "filter/fsh/tone/rise.glsl");
    }
}
