package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Punchier picture: more contrast and saturation, slightly warm.
 */
public final class MxProFilter extends ShaderFilter {
    public MxProFilter(Context context) {
        super(context, "filter/fsh/adjust/mx_pro.glsl");
    }
}
