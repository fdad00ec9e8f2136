package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Lifts the shadows, as a fill light would, and leaves the highlights.
 */
public final class FillLightFilter extends ShaderFilter {
    public FillLightFilter(Context context) {
        super(context, "filter/fsh/adjust/fill_light.glsl");
    }
}
