/*
 * Draws two opposite 100-degree arcs that advance each frame while started: every onDraw draws
 * them, steps the angle and asks for the next animation frame, so the spin continues until stop().
 */
package com.drarivio.iphone.camera.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * A spinner: two arcs turning while something loads. {@link #start()} shows it and sets it
 * turning, {@link #stop()} hides it.
 */
public class RotateLoading extends View {
    /**
     * Degrees added per drawn frame, so a full turn takes 36 frames.
     */
    private static final int STEP_DEGREES = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;
    private int angle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.progress_fill));
        setVisibility(INVISIBLE);
    }

    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        started = false;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once stop() clears the flag, no further frame is posted, which ends the redraw loop.
        if (!started) {
            return;
        }
        // Insets by the whole stroke width, e.g. 6 px at density 2, so the stroke, centred on the
        // path, stays inside the view.
        float half = paint.getStrokeWidth();
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, angle, 100, false, paint);
        canvas.drawArc(bounds, angle + 180, 100, false, paint);
        // Wraps at 360, e.g. 350 + 10 gives 0.
        angle = (angle + STEP_DEGREES) % 360;
        postInvalidateOnAnimation();
    }
}
