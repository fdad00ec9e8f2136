/*
 * Gives ShaderFilter the nostalgia fragment shader's path and overrides nothing, so unlike
 * SketchFilter it sets no resolution uniform.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Nostalgic: faded warm yellow tones.
 */
public final class NostalgiaFilter extends ShaderFilter {
    public NostalgiaFilter(Context context) {
        super(context, "filter/fsh/tone/nostalgia.glsl");
    }
}
