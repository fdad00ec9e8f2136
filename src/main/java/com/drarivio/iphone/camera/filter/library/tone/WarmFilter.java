/*
 * Gives ShaderFilter the warm fragment shader's path; the class is final and adds no state, fields
 * or overridden methods.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Warmer colour temperature.
 */
public final class WarmFilter extends ShaderFilter {
    public WarmFilter(Context context) {
        super(context, "filter/fsh/tone/warm.glsl");
    }
}
