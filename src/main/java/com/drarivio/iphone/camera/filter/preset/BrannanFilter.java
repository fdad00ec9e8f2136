/*
 * Brannan preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class BrannanFilter extends XiuxiuFilter
{

    public BrannanFilter( Context context )
    {
        super( context, "Brannan" );
    }
}
