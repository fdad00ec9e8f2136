/*
 * Inkwell preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class InkwellFilter extends XiuxiuFilter
{

    public InkwellFilter( Context context )
    {
        super( context, "Inkwell" );
    }
}
