/*
 * Rococo preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class RococoFilter extends XiuxiuFilter
{

    public RococoFilter( Context context )
    {
        super( context, "Rococo" );
    }
}
