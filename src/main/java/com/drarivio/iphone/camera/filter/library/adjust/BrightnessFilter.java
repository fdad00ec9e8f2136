/*
 * Runs the brightness shader as a plain ShaderFilter: the constructor names the asset, and no
 * uniforms are set here.
 */
package com.drarivio.iphone.camera.filter.library.adjust;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Brightens the picture evenly.
 */
public final class BrightnessFilter extends ShaderFilter {
    public BrightnessFilter(Context context) {
        super(context, "filter/fsh/adjust/brightness.glsl");
    }
}
