package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Dim, cool, bluish light with low saturation.
 */
public final class MoonLightFilter extends ShaderFilter {
    public MoonLightFilter(Context context) {
        super(context, "filter/fsh/adjust/moon_light.glsl");
    }
}
