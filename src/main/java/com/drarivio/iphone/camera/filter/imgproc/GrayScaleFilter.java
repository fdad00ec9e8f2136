/*
 * Fragment-shader filter built only from the gray_scale.glsl asset, with no extra parameters.
 */
package com.drarivio.iphone.camera.filter.imgproc;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;

public final class GrayScaleFilter
    extends ShaderFilter
{

    public GrayScaleFilter( Context context )
    {
        super( context, "filter/fsh/imgproc/gray_scale.glsl" );
    }
}
