/*
 * Crisp preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class CrispFilter extends XiuxiuFilter
{

    public CrispFilter( Context context )
    {
        super( context, "Crisp" );
    }
}
