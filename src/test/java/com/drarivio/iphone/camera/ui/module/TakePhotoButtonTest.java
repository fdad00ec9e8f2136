/*
 * Checks, under Robolectric, the order in which a TakePhotoButton calls its listeners while it is
 * fed synthetic touch events. shutter() wires every listener to append a tag to the shared events
 * list, and touch() dispatches a single event at a fixed x. The main looper is idled around
 * LONG_PRESS_TIMEOUT to separate three cases: a tap that ends before the long press fires, a hold
 * that passes it and then drags upward, and a cancelled gesture followed by taps on a disabled
 * shutter.
 */
package com.drarivio.iphone.camera.ui.module;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoButtonTest {
    /**
     * All listeners append to this one list, so each assertion checks the full interleaving of
     * icon, press, zoom and shutter calls; it is cleared between the three scenarios.
     */
    private final List<String> events = new ArrayList<>();

    private TakePhotoButton shutter() {
        TakePhotoButton button = new TakePhotoButton(RuntimeEnvironment.getApplication());
        button.setOnShutterListener(() -> events.add("shutter"));
        button.setTakePhotoListener(new TakePhotoButton.TakePhotoListener() {
            @Override
            public void onPress() {
                events.add("press");
            }

            @Override
            public void onRelease() {
                events.add("release");
            }
        });
        button.setRecordPressListener(new TakePhotoButton.RecordPressListener() {
            @Override
            public void showPressedIcon() {
                events.add("pressedIcon");
            }

            @Override
            public void showNormalIcon() {
                events.add("normalIcon");
            }
        });
        button.setOnZoomListener(new TakePhotoButton.OnZoomListener() {
            @Override
            public void onZoom(float zoom) {
                // Any positive zoom becomes "zoomIn", so the assertion does not depend on the
                // exact factor that the drag distance produces.
                events.add(zoom > 0 ? "zoomIn" : "zoom0");
            }

            @Override
            public void onZoomEnd() {
                events.add("zoomEnd");
            }
        });
        return button;
    }

    private static void touch(TakePhotoButton button, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both "now" and x stays at 10, so only y varies; in the hold
        // case the drag goes from 500 to 300, which is 200 px upward.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10f, y, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapShootsAndHoldPressesThenReleases() {
        TakePhotoButton button = shutter();
        touch(button, MotionEvent.ACTION_DOWN, 500f);
        // Idling 100 ms short of the timeout lets the up arrive before the long press can fire, so
        // the gesture counts as a tap.
        ShadowLooper.idleMainLooper(TakePhotoButton.LONG_PRESS_TIMEOUT - 100, TimeUnit.MILLISECONDS);
        touch(button, MotionEvent.ACTION_UP, 500f);
        // A further full timeout after the up shows that no delayed press fires once the tap has
        // ended.
        ShadowLooper.idleMainLooper(TakePhotoButton.LONG_PRESS_TIMEOUT, TimeUnit.MILLISECONDS);
        assertEquals("tap", List.of("pressedIcon", "normalIcon", "shutter"), events);

        events.clear();
        touch(button, MotionEvent.ACTION_DOWN, 500f);
        // Idling the full timeout lets the long press run, so "press" is logged before the move
        // and the move is read as a zoom drag.
        ShadowLooper.idleMainLooper(TakePhotoButton.LONG_PRESS_TIMEOUT, TimeUnit.MILLISECONDS);
        touch(button, MotionEvent.ACTION_MOVE, 300f);
        touch(button, MotionEvent.ACTION_UP, 300f);
        assertEquals("hold and drag up", List.of("pressedIcon", "press", "zoomIn", "normalIcon", "zoomEnd", "release"), events);

        events.clear();
        touch(button, MotionEvent.ACTION_DOWN, 500f);
        // A cancel after the down adds only "normalIcon", with no shutter and no release.
        touch(button, MotionEvent.ACTION_CANCEL, 500f);
        // With the shutter disabled, the down and up that follow add nothing, so the expected list
        // holds only the two entries from the cancelled gesture.
        button.setShutterEnabled(false);
        touch(button, MotionEvent.ACTION_DOWN, 500f);
        touch(button, MotionEvent.ACTION_UP, 500f);
        ShadowLooper.idleMainLooper(TakePhotoButton.LONG_PRESS_TIMEOUT, TimeUnit.MILLISECONDS);
        assertEquals("cancelled, then disabled", List.of("pressedIcon", "normalIcon"), events);
    }
}
