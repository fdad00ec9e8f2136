/*
 * Runs the sunny shader as a plain ShaderFilter: the constructor names the asset, and no uniforms
 * are set here.
 */
package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Warm, bright, sunlit colours.
 */
public final class SunnyFilter extends ShaderFilter {
    public SunnyFilter(Context context) {
        super(context, "filter/fsh/adjust/sunny.glsl");
    }
}
