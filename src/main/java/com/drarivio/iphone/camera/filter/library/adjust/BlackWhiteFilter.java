package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Black and white with a little extra contrast.
 */
public final class BlackWhiteFilter extends ShaderFilter {
    public BlackWhiteFilter(Context context) {
        super(context, "filter/fsh/adjust/black_white.glsl");
    }
}
