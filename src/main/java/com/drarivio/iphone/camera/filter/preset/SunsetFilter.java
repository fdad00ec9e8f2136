/*
 * Sunset preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class SunsetFilter extends XiuxiuFilter
{

    public SunsetFilter( Context context )
    {
        super( context, "Sunset" );
    }
}
