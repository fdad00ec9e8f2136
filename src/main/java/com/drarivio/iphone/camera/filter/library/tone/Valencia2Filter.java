/*
 * Chooses the valencia2 fragment shader for ShaderFilter; unlike SketchFilter, it passes no output
 * size to the shader when drawing.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Valencia: warm, faded, slightly higher contrast.
 */
public final class Valencia2Filter extends ShaderFilter {
    public Valencia2Filter(Context context) {
        super(context, "filter/fsh/tone/valencia2.glsl");
    }
}
