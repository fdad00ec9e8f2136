package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Faded, warm and slightly low in contrast.
 */
public final class SierraFilter extends ShaderFilter {
    public SierraFilter(Context context) {
        super(context, "filter/fsh/tone/sierra.glsl");
    }
}
