/*
 * Names the white_cat fragment shader for ShaderFilter; the constructor is its only code, so any
 * tuning belongs in the shader.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Bright, cool, nearly colourless tones.
 */
public final class WhiteCatFilter extends ShaderFilter {
    public WhiteCatFilter(Context context) {
        super(context, "filter/fsh/tone/white_cat.glsl");
    }
}
