/*
 * Tests BubbleSeekBar set up as an exposure bar from -2 to 2 in four sections: clamping,
 * one-decimal float values, snapping to the nearest mark when the thumb is released, and which
 * section indices get a text label. exposureBar() fills the config builder, copies the same values
 * straight into the bar's fields, then runs init() and initConfig(). sectionTextArray is rebuilt
 * by initConfig(), except that labels supplied through setCustomSectionTextArray are kept.
 */
package com.drarivio.iphone.camera.ui.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BubbleSeekBarTest {

    /** Set up as the camera screen sets up its exposure bar: -2 .. 2 EV, one section per EV. */
    private static BubbleSeekBar exposureBar(int interval) {
        BubbleSeekBar bar = new BubbleSeekBar(RuntimeEnvironment.getApplication());
        BubbleConfigBuilder config = bar.getConfigBuilder();
        config.min = -2f;
        config.max = 2f;
        config.progress = 0f;
        config.floatType = true;
        config.sectionCount = 4;
        config.showSectionText = true;
        config.sectionTextPosition = BubbleSeekBar.TEXT_BELOW_SECTION_MARK;
        config.sectionTextInterval = interval;
        config.autoAdjustSectionMark = true;
        // The bar's own fields are assigned directly, so the test does not depend on any step that
        // applies the builder to the bar.
        bar.min = config.min;
        bar.max = config.max;
        bar.progress = config.progress;
        bar.floatType = config.floatType;
        bar.sectionCount = config.sectionCount;
        bar.showSectionText = config.showSectionText;
        bar.sectionTextPosition = config.sectionTextPosition;
        bar.sectionTextInterval = config.sectionTextInterval;
        bar.autoAdjustSectionMark = config.autoAdjustSectionMark;
        // init() runs before initConfig(), which derives section marks and texts from the fields
        // set above.
        bar.init();
        bar.initConfig();
        bar.configBuilder = null;
        return bar;
    }

    /**
     * Prints the pairs as "key=value" in the SparseArray's own order, which is ascending by key,
     * so the expected strings list the section indices 0 to 4.
     */
    private static String texts(SparseArray<String> array) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            s.append(array.keyAt(i)).append('=').append(array.valueAt(i)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void valueStaysInRangeAndSnapsToTheNearestMarkOnRelease() {
        BubbleSeekBar bar = exposureBar(1);
        List<Float> heard = new ArrayList<>();
        bar.setOnProgressChangedListener(heard::add);
        // 5 is past max 2 and comes back as exactly 2.
        bar.setProgress(5f);
        assertEquals(2f, bar.getProgressFloat(), 0f);
        // -0.26 is stored as -0.3 because floatType keeps one decimal; the int getter gives 0, and
        // the listener hears both stored values in order.
        bar.setProgress(-0.26f);
        assertEquals(-0.3f, bar.getProgressFloat(), 0f);
        assertEquals(0, bar.getProgress());
        assertEquals(List.of(2f, -0.3f), heard);

        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // The track spans from one dragging thumb radius to width minus that radius, so value -2
        // sits at left and 2 at right.
        float left = bar.thumbRadiusOnDragging, right = 1000 - bar.thumbRadiusOnDragging;
        long now = SystemClock.uptimeMillis();
        // Maps the current value onto the track: -0.3 gives (−0.3 + 2) / 4 = 0.425 of the way
        // across.
        float thumbX = left + (right - left) * (bar.progress + 2f) / 4f;
        float dropX = left + (right - left) * 0.66f; // 0.64 EV
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumbX, 50f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dropX, 50f, 0));
        // While dragging, 0.64 EV is shown with one decimal as 0.6, not yet snapped.
        assertEquals(0.6f, bar.getProgressFloat(), 0f);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dropX, 50f, 0));
        // With four sections over 4 EV, marks sit 1 EV apart and autoAdjustSectionMark moves 0.64
        // to the nearest one, 1.
        assertEquals("settles on the 1 EV mark", 1f, bar.getProgressFloat(), 0f);
    }

    @Test
    public void sectionTextsFollowPositionIntervalAndCustomLabels() {
        // Interval 1 labels every mark with its float value; the keys are section indices, not EV
        // values.
        assertEquals("0=-2.0 1=-1.0 2=0.0 3=1.0 4=2.0", texts(exposureBar(1).sectionTextArray));
        // Interval 2 keeps every second index, giving 0, 2 and 4.
        assertEquals("0=-2.0 2=0.0 4=2.0", texts(exposureBar(2).sectionTextArray));

        BubbleSeekBar ends = exposureBar(1);
        // After initConfig() runs again, TEXT_SIDES leaves labels only at the two ends.
        ends.sectionTextPosition = BubbleSeekBar.TEXT_SIDES;
        ends.initConfig();
        assertEquals("0=-2.0 4=2.0", texts(ends.sectionTextArray));

        BubbleSeekBar custom = exposureBar(1);
        // The cast fixes the lambda's target type; the label at key 9 lies past section 4 and is
        // dropped.
        custom.setCustomSectionTextArray((BubbleSeekBar.LabelProvider) () -> {
            SparseArray<String> labels = new SparseArray<>();
            labels.put(0, "-12");
            labels.put(4, "12");
            labels.put(9, "past the end");
            return labels;
        });
        assertEquals("0=-12 4=12", texts(custom.sectionTextArray));
        custom.initConfig();
        // A second initConfig() keeps the custom labels instead of regenerating the defaults, and
        // index 2 still has no label.
        assertEquals("kept through initConfig", "0=-12 4=12", texts(custom.sectionTextArray));
        assertNull(custom.sectionTextArray.get(2));
    }
}
