/*
 * Draws a flat bar whose filled part ends where the percentage text begins, with the track going
 * on after the text. setProgress stores the value and asks for a redraw, and onDraw works out
 * every position again from the current size, padding and text width.
 */
package com.drarivio.iphone.camera.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * A flat progress bar with its percentage written at the end of the filled part, as a download
 * runs: 0 to 100.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(getResources().getColor(R.color.progress_fill));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        barPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Values outside 0..100 are ignored. */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= MAX) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // Width left for the two bar segments once the text's width is set aside, so the text
        // stays inside the right padding.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float cy = getHeight() / 2f;
        // With width 300, no padding and text 30 wide, usable is 270, so at 50% the fill ends at
        // 135, the text spans 135 to 165 and the track 165 to 300.
        float reached = getPaddingLeft() + usable * progress / MAX;
        barPaint.setColor(getResources().getColor(R.color.progress_fill));
        canvas.drawLine(getPaddingLeft(), cy, reached, cy, barPaint);
        // Ascent is negative, so subtracting half of descent plus ascent centres the text's height
        // on cy.
        canvas.drawText(text, reached, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        barPaint.setColor(getResources().getColor(R.color.progress_track));
        canvas.drawLine(reached + textWidth, cy, getWidth() - getPaddingRight(), cy, barPaint);
    }
}
