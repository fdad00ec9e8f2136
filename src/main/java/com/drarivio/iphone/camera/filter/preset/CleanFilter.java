/*
 * Clean preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class CleanFilter extends XiuxiuFilter
{

    public CleanFilter( Context context )
    {
        super( context, "Clean" );
    }
}
