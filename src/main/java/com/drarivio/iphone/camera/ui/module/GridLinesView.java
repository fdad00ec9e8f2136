package com.drarivio.iphone.camera.ui.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The 3x3 grid drawn over the preview while the grid setting is "preference_grid_3x3": two
 * vertical and two horizontal lines at the thirds.
 */
public class GridLinesView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridLinesView(Context context) {
        this(context, null);
    }

    public GridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(w * i / 3, 0, w * i / 3, h, paint);
            canvas.drawLine(0, h * i / 3, w, h * i / 3, paint);
        }
    }
}
