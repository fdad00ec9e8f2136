/*
 * Fragment-shader filter built only from the invert_color.glsl asset, with no extra parameters.
 */
package com.drarivio.iphone.camera.filter.imgproc;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

public final class InvertColorFilter
    extends ShaderFilter
{

    public InvertColorFilter( Context context )
    {
        super( context, "filter/fsh/imgproc/invert_color.glsl" );
    }
}
