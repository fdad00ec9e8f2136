/*
 * Grass preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class GrassFilter extends XiuxiuFilter
{

    public GrassFilter( Context context )
    {
        super( context, "Grass" );
    }
}
