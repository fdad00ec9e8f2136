/*
 * Walden preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class WaldenFilter extends XiuxiuFilter
{

    public WaldenFilter( Context context )
    {
        super( context, "Walden" );
    }
}
