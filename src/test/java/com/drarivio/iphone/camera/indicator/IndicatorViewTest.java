/*
 * Checks IndicatorView selection against the static IndicatorState: a step sets the index and
 * reports "scrolled" at once, and "changed" and the row's idle callback come only once the main
 * looper runs. It also checks the labels around the middle slot, that selection stops at the first
 * and last modes, and that a touch lock makes the view intercept touches.
 */
package com.drarivio.iphone.camera.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewTest {
    @After
    public void clearState() {
        IndicatorState.currentIndex = 0;
        IndicatorState.isTouchLocked = false;
    }

    @Test
    public void selectionMovesTheCurrentModeWithinItsEndsAndReportsInOrder() {
        IndicatorState.currentIndex = 3;
        IndicatorView view = new IndicatorView(RuntimeEnvironment.getApplication());
        IndicatorScroller row = view.getIndicatorScroller();
        List<String> events = new ArrayList<>();
        view.addIndicatorSelectionListener(new IndicatorView.IndicatorSelectionListener() {
            @Override
            public void onIndexScrolled(int index) {
                events.add("scrolled " + index);
            }

            @Override
            public void onIndexChanged(int index) {
                events.add("changed " + index);
            }
        });
        row.setScrollerStatusListener(() -> events.add("idle"));
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(
                com.senju.ios.camera.iphone.icamera.R.array.indicator_modes);

        view.selectNext(true);
        // Moving from 3 to 4 updates the index and fires the scrolled event at once; changed and
        // idle wait for queued main-looper work.
        assertEquals("index is set at once", 4, IndicatorState.getCurrentIndex());
        assertEquals(List.of("scrolled 4"), events);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("scrolled 4", "changed 4", "idle"), events);
        // Child 3 is the middle slot and shows the current mode; slot k shows mode current + k -
        // 3, so child 5 would be mode 6, past the last mode 5, and stays empty.
        TextView middle = (TextView) row.getChildAt(3);
        assertEquals(names[4], middle.getText().toString());
        assertTrue(middle.isSelected());
        assertEquals("slot k names mode current + k - 3", names[5], ((TextView) row.getChildAt(4)).getText().toString());
        assertEquals("past the last mode", "", ((TextView) row.getChildAt(5)).getText().toString());

        events.clear();
        // From 4 the first step reaches 5; the second step and the out-of-range indexes 6 and -1
        // change nothing, so only one scrolled and changed pair is recorded.
        view.selectNext(false);
        view.selectNext(false);
        view.selectIndex(6);
        view.selectIndex(-1);
        ShadowLooper.idleMainLooper();
        assertEquals("one step to the last mode, nothing past it", List.of("scrolled 5", "changed 5", "idle"), events);
        view.selectIndex(0);
        // At index 0 a step back stays at 0.
        view.selectPrevious(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, IndicatorState.getCurrentIndex());

        long now = SystemClock.uptimeMillis();
        // A single down event at (5, 5) is enough to see whether the view keeps the touch from its
        // scrolling row.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0);
        assertFalse("unlocked: the row takes the touch", view.onInterceptTouchEvent(down));
        IndicatorState.isTouchLocked = true;
        assertTrue("locked: the indicator swallows it", view.onInterceptTouchEvent(down));
    }
}
