package com.drarivio.iphone.camera.sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One sticker on the preview: its picture, the matrix that places it on the view, and the box it
 * covers there.
 */
public class StickerItem {

    public final Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    /** The box the placed picture covers, in view pixels (kept in step with matrix). */
    public final RectF bounds = new RectF();

    StickerItem(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateBounds();
    }

    void updateBounds() {
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
    }

    /** The picture's corners on the view: left-top, right-top, right-bottom, left-bottom (x, y pairs). */
    float[] corners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    /** Whether view point (x, y) lies on the picture. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
