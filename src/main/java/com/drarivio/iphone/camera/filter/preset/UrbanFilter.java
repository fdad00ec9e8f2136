/*
 * Urban preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class UrbanFilter extends XiuxiuFilter
{

    public UrbanFilter( Context context )
    {
        super( context, "Urban" );
    }
}
