package com.drarivio.iphone.camera.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The row of mode names under the preview. It always shows seven slots with the current mode in
 * the middle one (child 3): slot k names the mode current + (k - 3), or stays blank past either
 * end. A tap on slot k therefore asks for mode current + (k - 3).
 */
public class IndicatorScroller extends LinearLayout {
    /** Slots in the row; the current mode sits in the middle one. */
    static final int SLOTS = 7;
    static final int CENTER = SLOTS / 2;

    /**
     * Set once the row has been laid out, so views placed against the indicator have their
     * sizes; cleared when the camera screen goes away.
     */
    public static boolean laidOut;

    public interface ScrollerStatusListener {
        /** The row has stopped moving after a mode switch. */
        void onScrollerIdle();
    }

    private String[] modeNames;
    private boolean clickEnable = true;
    private ScrollerStatusListener statusListener;

    public IndicatorScroller(Context context) {
        this(context, null);
    }

    public IndicatorScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        modeNames = context.getResources().getStringArray(R.array.indicator_modes);
        for (int i = 0; i < SLOTS; i++) {
            TextView slot = new TextView(context);
            slot.setGravity(Gravity.CENTER);
            slot.setSingleLine(true);
            slot.setTextColor(context.getResources().getColorStateList(R.color.indicator_text));
            addView(slot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        bind(IndicatorState.getCurrentIndex());
    }

    /** Number of modes the row can show. */
    public int getModeCount() {
        return modeNames.length;
    }

    /** Names the slots around {@code index} and marks the middle one selected. */
    void bind(int index) {
        for (int i = 0; i < SLOTS; i++) {
            TextView slot = (TextView) getChildAt(i);
            int mode = index + i - CENTER;
            slot.setText(mode >= 0 && mode < modeNames.length ? modeNames[mode] : "");
            slot.setSelected(i == CENTER);
        }
    }

    /**
     * While false (the camera screen is resolving a tap or swipe itself), touches do not reach
     * the slots; the indicator sets it back once a switch has settled.
     */
    public void setIsClickEnable(boolean enable) {
        clickEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !clickEnable || super.onInterceptTouchEvent(ev);
    }

    public void setScrollerStatusListener(ScrollerStatusListener listener) {
        statusListener = listener;
    }

    void notifyIdle() {
        if (statusListener != null) {
            statusListener.onScrollerIdle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
    }
}
