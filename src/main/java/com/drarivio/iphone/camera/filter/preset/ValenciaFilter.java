/*
 * Valencia preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class ValenciaFilter extends XiuxiuFilter
{

    public ValenciaFilter( Context context )
    {
        super( context, "Valencia" );
    }
}
