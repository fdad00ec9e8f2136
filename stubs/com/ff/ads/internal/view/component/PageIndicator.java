/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the page dots under the carousel.
 */
package com.ff.ads.internal.view.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class PageIndicator extends LinearLayout {
    private final int color;

    public PageIndicator(Context context, int color, int count) {
        super(context);
        this.color = color;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            dot.setBackground(shape);
            addView(dot, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == page ? 1f : 0.4f);
        }
    }
}
