package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** Camera screen jobs that closed the app or went wrong: effects, noise reduction, the square mode, the camera switch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenCrashTest {
    private MainActivity activity;

    @Before
    public void open() {
        IndicatorState.currentIndex = 3;
        activity = CameraScreen.start().get();
        activity.glRender.onSurfaceChanged(null, 720, 960);
    }

    /** Draws frames as the GL thread would (GL itself draws nothing on the JVM), then runs the UI. */
    private void drawFrames(int count) {
        for (int i = 0; i < count; i++) {
            activity.glRender.onDrawFrame(null);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private int chainSize() {
        return ((java.util.List<?>) ReflectionHelpers.getField(activity.glRender.filterChain, "filters")).size();
    }

    @Test
    public void aShippedEffectReachesTheRendererAndNoiseReductionLeavesTheChainAsItWas() {
        CameraScreen.touch(activity, activity.stickerButton);
        CameraScreen.tap(activity.effectList, 2);
        drawFrames(1);
        assertSame(activity.currentEffect, activity.glRender.renderer);

        int filters = chainSize();
        CameraScreen.menu(activity, 8);
        assertEquals("reduction_on", activity.cameraSettings.get(8));
        CameraScreen.menu(activity, 8);
        assertEquals("reduction_off", activity.cameraSettings.get(8));
        assertEquals(filters, chainSize());
        assertEquals(activity.glRender.groupTags.size(), chainSize());
    }

    @Test
    public void theSquareModeAndACameraSwitchBothWaysLeaveTheShutterAvailable() {
        activity.indicatorView.selectIndex(2);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.indicatorView.selectIndex(3);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, IndicatorState.getCurrentIndex());

        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("rear_camera_exposure", 2).apply();
        boolean front = activity.glRender.isFrontCamera;
        for (int i = 0; i < 2; i++) {
            // the button ignores a second click within 500 ms of real time
            ((android.util.SparseArray<?>) ReflectionHelpers.getStaticField(com.drarivio.iphone.camera.util.ClickGuard.class, "lastClicks")).clear();
            CameraScreen.finger(activity, activity.switchCameraButton, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
            drawFrames(10);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertNotEquals(front, activity.glRender.isFrontCamera);
            front = activity.glRender.isFrontCamera;
        }
        // the shutter takes taps again
        assertTrue(MainActivity.isAvailable);
        // back on the rear camera its saved exposure step is applied
        assertFalse(activity.glRender.isFrontCamera);
        assertEquals(2, activity.exposureSeekBar.getProgress());
    }

    @Test
    public void fromFullScreenTheSquareModeSizesThePreviewToTheSquare() {
        activity.ratioButton.performClick(); // photo mode: full screen
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity.isActive = false; // static: the next test starts in 4:3
        activity.indicatorView.selectIndex(2);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(com.drarivio.iphone.camera.util.ScreenUtil.getScreenWidth(), activity.previewContainer.getLayoutParams().height);
    }

    /** A swipe on the preview, from x to x2 in 100 ms. */
    private void swipe(float x, float x2) {
        long now = SystemClock.uptimeMillis();
        activity.glRootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 500, 0));
        activity.glRootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x + x2) / 2, 500, 0));
        activity.glRootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, 500, 0));
    }

    /** Swipes on the preview and a video size change: each covers the preview with its frame, blurred, until the switch ends. */
    @Test
    public void aModeSwitchCoversThePreviewWithItsBlurredLastFrameUntilTheSwitchEnds() {
        View mask = activity.findViewById(R.id.mask_view);
        Bitmap last = null;
        for (int to : new int[]{4, 3, 4}) {
            swipe(to == 4 ? 600 : 200, to == 4 ? 200 : 600);
            drawFrames(1);
            assertEquals(View.VISIBLE, mask.getVisibility());
            assertEquals(1f, mask.getAlpha(), 0f);
            assertNotNull(((ImageView) activity.findViewById(R.id.iv_blur_mask)).getDrawable());
            assertNotSame("each switch reads its own frame", last, activity.blurredSnapshot);
            last = activity.blurredSnapshot;
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(0f, mask.getAlpha(), 0f);
            assertEquals(to, IndicatorState.getCurrentIndex());
        }
        // a video size change switches without a scroll
        activity.uhdImage.performClick();
        drawFrames(1);
        assertEquals(1f, mask.getAlpha(), 0f);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0f, mask.getAlpha(), 0f);
    }
}
