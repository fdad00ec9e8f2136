/*
 * Runs the blue_orange shader as a plain ShaderFilter: the constructor names the asset, and no
 * uniforms are set here.
 */
package com.drarivio.iphone.camera.filter.library.stylize;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Teal shadows and orange highlights.
 */
public final class BlueOrangeFilter extends ShaderFilter {
    public BlueOrangeFilter(Context context) {
        super(context, "filter/fsh/stylize/blue_orange.glsl");
    }
}
