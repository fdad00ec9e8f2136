/*
 * Fresh preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class FreshFilter extends XiuxiuFilter
{

    public FreshFilter( Context context )
    {
        super( context, "Fresh" );
    }
}
