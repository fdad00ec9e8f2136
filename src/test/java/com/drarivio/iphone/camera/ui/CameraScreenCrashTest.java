package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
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
        MainActivity.isAvailable = true; // static: another test may have left a switch half done
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.glRender.onSurfaceChanged(null, 720, 960);
    }

    /** Draws frames as the GL thread would (GL itself draws nothing on the JVM), then runs the UI. */
    private void drawFrames(int count) {
        for (int i = 0; i < count; i++) {
            activity.glRender.onDrawFrame(null);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private int chainSize() {
        return ((java.util.List<?>) ReflectionHelpers.getField(activity.glRender.filterChain, "filters")).size();
    }

    @Test
    public void aShippedEffectReachesTheRendererAndNoiseReductionLeavesTheChainAsItWas() {
        tap(activity.effectList, 2);
        drawFrames(1);
        assertSame(activity.currentEffect, activity.glRender.renderer);

        int filters = chainSize();
        tap((RecyclerView) activity.filterPanel.getChildAt(0), 8);
        assertEquals("reduction_on", activity.cameraSettings.get(8));
        tap((RecyclerView) activity.filterPanel.getChildAt(0), 8);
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

        boolean front = activity.glRender.isFrontCamera;
        for (int i = 0; i < 2; i++) {
            // the button ignores a second click within 500 ms of real time
            ((android.util.SparseArray<?>) ReflectionHelpers.getStaticField(com.drarivio.iphone.camera.util.ClickGuard.class, "lastClicks")).clear();
            activity.switchCameraButton.performClick();
            drawFrames(10);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertNotEquals(front, activity.glRender.isFrontCamera);
            front = activity.glRender.isFrontCamera;
        }
        // the shutter takes taps again
        assertTrue(MainActivity.isAvailable);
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

    @Test
    public void backOnTheRearCameraItsSavedExposureStepIsApplied() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("rear_camera_exposure", 2).apply();
        for (int i = 0; i < 2; i++) {
            ((android.util.SparseArray<?>) ReflectionHelpers.getStaticField(com.drarivio.iphone.camera.util.ClickGuard.class, "lastClicks")).clear();
            activity.switchCameraButton.performClick();
            drawFrames(10);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        assertFalse(activity.glRender.isFrontCamera);
        assertEquals(2, activity.exposureSeekBar.getProgress());
    }
}
