/*
 * Sweety preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class SweetyFilter extends XiuxiuFilter
{

    public SweetyFilter( Context context )
    {
        super( context, "Sweety" );
    }
}
