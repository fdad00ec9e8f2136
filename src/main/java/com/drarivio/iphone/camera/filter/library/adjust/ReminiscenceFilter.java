/*
 * Runs the reminiscence shader as a plain ShaderFilter: the constructor only names the asset, and
 * no uniforms are set here.
 */
package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Warm, washed-out colours with lifted blacks.
 */
public final class ReminiscenceFilter extends ShaderFilter {
    public ReminiscenceFilter(Context context) {
        super(context, "filter/fsh/adjust/reminiscence.glsl");
    }
}
