/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the icon bitmaps embedded in the SDK. The art is missing: each icon is a plain placeholder, one solid grey circle.
 */
package com.ff.ads.internal.util.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class IconFactory {
    public static Bitmap getBitmap(IconType type) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff909090);
        new Canvas(bitmap).drawCircle(24f, 24f, 22f, paint);
        return bitmap;
    }
}
