package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Toy camera: saturated cross-processed colours and a heavy vignette.
 */
public final class ToyFilter extends ShaderFilter {
    public ToyFilter(Context context) {
        super(context, "filter/fsh/adjust/toy.glsl");
    }
}
