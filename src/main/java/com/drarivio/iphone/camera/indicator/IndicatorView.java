package com.drarivio.iphone.camera.indicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The mode selector of the camera screen: holds the {@link IndicatorScroller} row and moves the
 * selection between modes 0 .. count-1. The selected mode is kept in
 * {@link IndicatorState#currentIndex}, which the rest of the app reads.
 *
 * A switch reports {@link IndicatorSelectionListener#onIndexScrolled} when the row starts to
 * move, {@link IndicatorSelectionListener#onIndexChanged} when it has settled on the new mode,
 * and then the row's {@link IndicatorScroller.ScrollerStatusListener#onScrollerIdle}. While
 * {@link IndicatorState#isTouchLocked} is set the indicator takes no touches.
 */
public class IndicatorView extends FrameLayout {
    /** How long the row takes to settle: a normal switch and a fast (repeated) one. */
    static final long SCROLL_DURATION = 250L;
    static final long FAST_SCROLL_DURATION = 100L;

    public interface IndicatorSelectionListener {
        void onIndexScrolled(int index);

        void onIndexChanged(int index);
    }

    private final IndicatorScroller scroller;
    private final List<IndicatorSelectionListener> listeners = new ArrayList<>();
    private Runnable pendingSettle;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new IndicatorScroller(context);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public IndicatorScroller getIndicatorScroller() {
        return scroller;
    }

    public void addIndicatorSelectionListener(IndicatorSelectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves to the next mode (to the right) for a swipe, so the selection callbacks apply the mode;
     * {@code smooth} false is the fast variant.
     */
    public void selectNext(boolean smooth) {
        IndicatorState.autoScrollEnabled = true;
        scrollTo(IndicatorState.getCurrentIndex() + 1, smooth, false);
    }

    /** Moves to the previous mode (to the left) for a swipe, as selectNext. */
    public void selectPrevious(boolean smooth) {
        IndicatorState.autoScrollEnabled = true;
        scrollTo(IndicatorState.getCurrentIndex() - 1, smooth, false);
    }

    /** Moves straight to {@code index}; the mode shown already is reported again (its setup runs). */
    public void selectIndex(int index) {
        scrollTo(index, true, true);
    }

    private void scrollTo(final int index, boolean smooth, boolean again) {
        if (index < 0 || index >= scroller.getModeCount()
                || index == IndicatorState.getCurrentIndex() && !again) {
            return;
        }
        int from = IndicatorState.getCurrentIndex();
        IndicatorState.currentIndex = index;
        long duration = smooth ? SCROLL_DURATION : FAST_SCROLL_DURATION;
        // The row slides by one slot per mode crossed, then is renamed around the new mode.
        float slot = scroller.getWidth() / (float) IndicatorScroller.SLOTS;
        scroller.animate().cancel();
        scroller.animate().translationX((from - index) * slot).setDuration(duration).start();
        for (IndicatorSelectionListener listener : new ArrayList<>(listeners)) {
            listener.onIndexScrolled(index);
        }
        if (pendingSettle != null) {
            handler.removeCallbacks(pendingSettle);
        }
        pendingSettle = new Runnable() {
            @Override
            public void run() {
                pendingSettle = null;
                scroller.animate().cancel();
                scroller.setTranslationX(0f);
                scroller.bind(index);
                for (IndicatorSelectionListener listener : new ArrayList<>(listeners)) {
                    listener.onIndexChanged(index);
                }
                scroller.setIsClickEnable(true);
                // the row reports idle after the mode's step and the messages it sent
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scroller.notifyIdle();
                    }
                });
            }
        };
        handler.postDelayed(pendingSettle, duration);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A locked indicator swallows touches so the row's slots do not react.
        return IndicatorState.isTouchLocked || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return IndicatorState.isTouchLocked || super.onTouchEvent(event);
    }
}
