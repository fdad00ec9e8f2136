package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Multiplies the picture with itself, which deepens mid-tones and shadows.
 */
public final class MultiplyFilter extends ShaderFilter {
    public MultiplyFilter(Context context) {
        super(context, "filter/fsh/adjust/multiply.glsl");
    }
}
