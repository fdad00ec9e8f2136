/*
 * Binds ShaderFilter to the romance fragment shader; the constructor's path is its only setting,
 * with no draw-time uniforms.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Warm pink, soft romance tones.
 */
public final class RomanceFilter extends ShaderFilter {
    public RomanceFilter(Context context) {
        super(context, "filter/fsh/tone/romance.glsl");
    }
}
