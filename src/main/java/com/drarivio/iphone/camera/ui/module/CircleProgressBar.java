package com.drarivio.iphone.camera.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The ring around the shutter that fills while a video records: one progress step per tick, a
 * full ring at {@link #MAX} steps.
 */
public class CircleProgressBar extends View {
    public static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.progress_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(getResources().getColor(R.color.progress_fill));
    }

    /** Values past {@link #MAX} show a full ring; below 0 an empty one. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, progressPaint);
    }
}
