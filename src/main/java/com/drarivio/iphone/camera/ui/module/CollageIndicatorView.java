/*
 * Draws the collage mark as an outlined rectangle with a centre cross, in the progress fill
 * colour, sized to the view on each draw.
 */
package com.drarivio.iphone.camera.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The mark shown over the preview while the collage mode is on: a 2x2 grid outline.
 */
public class CollageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CollageIndicatorView(Context context) {
        this(context, null);
    }

    public CollageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Two dp wide, e.g. 6 px at density 3.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.progress_fill));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the outline inside the view, so at 6 px the rectangle
        // runs from 3 to width minus 3.
        float half = paint.getStrokeWidth() / 2;
        float w = getWidth(), h = getHeight();
        canvas.drawRect(half, half, w - half, h - half, paint);
        // The cross lines are not inset and run from edge to edge.
        canvas.drawLine(w / 2, 0, w / 2, h, paint);
        canvas.drawLine(0, h / 2, w, h / 2, paint);
    }
}
