/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the view helpers of the SDK views (the files name them under three classes; this is the one kept).
 */
package com.ff.ads.internal.util.common;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewUtils {
    public static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    public static final float density = displayMetrics.density;

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setTextStyle(TextView textView, boolean bold, int sizeSp) {
        textView.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void expandTouchArea(final View parent, final View child, final int horizontal, final int vertical) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                child.getHitRect(area);
                area.inset(-horizontal, -vertical);
                parent.setTouchDelegate(new TouchDelegate(area, child));
            }
        });
    }

    public static void assignViewId(View view) {
        view.setId(View.generateViewId());
    }

    public static int getStatusBarHeight() {
        int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? Resources.getSystem().getDimensionPixelSize(id) : 0;
    }

    public static void prepareForChange(ViewGroup group) {
        TransitionManager.beginDelayedTransition(group);
    }
}
