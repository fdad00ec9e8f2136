/*
 * Vivid preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class VividFilter extends XiuxiuFilter
{

    public VividFilter( Context context )
    {
        super( context, "Vivid" );
    }
}
