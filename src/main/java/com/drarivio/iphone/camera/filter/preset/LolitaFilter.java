/*
 * Lolita preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class LolitaFilter extends XiuxiuFilter
{

    public LolitaFilter( Context context )
    {
        super( context, "Lolita" );
    }
}
