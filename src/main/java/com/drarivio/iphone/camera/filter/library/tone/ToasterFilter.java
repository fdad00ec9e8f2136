/*
 * Wires the toaster fragment shader into ShaderFilter; the centre and corner tones come from the
 * shader, not from this class.
 */
package com.drarivio.iphone.camera.filter.library.tone;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

/**
 * Toasted warm orange centre, burnt corners.
 */
public final class ToasterFilter extends ShaderFilter {
    public ToasterFilter(Context context) {
        super(context, "filter/fsh/tone/toaster.glsl");
    }
}
