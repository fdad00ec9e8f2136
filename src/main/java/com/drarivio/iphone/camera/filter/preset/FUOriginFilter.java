/*
 * FUOrigin preset; its assets resolve under the lowercase name fuorigin.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

public final class FUOriginFilter extends XiuxiuFilter{

    public FUOriginFilter(Context context) {
        super(context, "FUOrigin");
    }
}
