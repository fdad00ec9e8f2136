package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * A soft green cast, as under a greenhouse roof.
 */
public final class GreenHouseFilter extends ShaderFilter {
    public GreenHouseFilter(Context context) {
        super(context, "filter/fsh/adjust/green_house.glsl");
    }
}
