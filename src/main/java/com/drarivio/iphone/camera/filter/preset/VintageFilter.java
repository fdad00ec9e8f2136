/*
 * Vintage preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class VintageFilter extends XiuxiuFilter
{

    public VintageFilter( Context context )
    {
        super( context, "Vintage" );
    }
}
