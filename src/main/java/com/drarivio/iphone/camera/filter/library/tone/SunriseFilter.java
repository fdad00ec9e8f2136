package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Warm morning light, golden at the bottom of the frame.
 */
public final class SunriseFilter extends ShaderFilter {
    public SunriseFilter(Context context) {
        super(context, "filter/fsh/tone/sunrise.glsl");
    }
}
