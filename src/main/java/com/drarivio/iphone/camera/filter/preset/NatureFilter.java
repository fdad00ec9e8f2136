/*
 * Nature preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class NatureFilter extends XiuxiuFilter
{

    public NatureFilter( Context context )
    {
        super( context, "Nature" );
    }
}
