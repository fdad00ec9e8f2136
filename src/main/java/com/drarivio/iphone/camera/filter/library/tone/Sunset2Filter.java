/*
 * Picks the sunset2 fragment shader for ShaderFilter; the class is final and overrides nothing, so
 * that path is all it adds.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Orange and purple sunset tones.
 */
public final class Sunset2Filter extends ShaderFilter {
    public Sunset2Filter(Context context) {
        super(context, "filter/fsh/tone/sunset2.glsl");
    }
}
