/*
 * Rosy preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class RosyFilter extends XiuxiuFilter
{

    public RosyFilter( Context context )
    {
        super( context, "Rosy" );
    }
}
