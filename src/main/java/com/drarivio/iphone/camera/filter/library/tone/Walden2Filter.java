package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Walden: more exposure and a yellow wash.
 */
public final class Walden2Filter extends ShaderFilter {
    public Walden2Filter(Context context) {
        super(context, "filter/fsh/tone/walden2.glsl");
    }
}
