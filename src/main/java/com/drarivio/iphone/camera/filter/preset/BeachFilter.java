/*
 * Beach preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class BeachFilter extends XiuxiuFilter
{

    public BeachFilter( Context context )
    {
        super( context, "Beach" );
    }
}
