/*
 * Coral preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class CoralFilter extends XiuxiuFilter
{

    public CoralFilter( Context context )
    {
        super( context, "Coral" );
    }
}
