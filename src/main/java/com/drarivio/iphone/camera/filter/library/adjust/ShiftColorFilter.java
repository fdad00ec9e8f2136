package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Rotates every hue a third of the way round the colour wheel.
 */
public final class ShiftColorFilter extends ShaderFilter {
    public ShiftColorFilter(Context context) {
        super(context, "filter/fsh/adjust/shift_color.glsl");
    }
}
