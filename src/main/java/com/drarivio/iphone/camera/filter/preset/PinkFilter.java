/*
 * Pink preset; XiuxiuFilter turns this name into lowercase asset paths.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class PinkFilter extends XiuxiuFilter{

    public PinkFilter(Context context) {
        super(context, "Pink");
    }
}
