package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Lomo look: strong saturation and contrast with dark corners.
 */
public final class MxLomoFilter extends ShaderFilter {
    public MxLomoFilter(Context context) {
        super(context, "filter/fsh/adjust/mx_lomo.glsl");
    }
}
