package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The camera screen on the JVM, as the ui tests start and tap it. */
final class CameraScreen {
    private CameraScreen() {
    }

    /** Gives the device a rear and a front camera, each info also set up by more. */
    static void cameras(Consumer<Camera.CameraInfo> more) {
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            more.accept(info);
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** Builds MainActivity on the cameras there are and runs its first 3 s. */
    static ActivityController<MainActivity> build() {
        MainActivity.isAvailable = true; // static: another test may have left a switch half done
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return screen;
    }

    /** A rear and a front camera, and MainActivity built on them (see build). */
    static ActivityController<MainActivity> start() {
        cameras(info -> { });
        return build();
    }

    /** Taps the list's item at the position, the list laid out as on screen. */
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A shutter tap, half a second after the last one (the shutter ignores faster taps); 2 s then. */
    static void shutter(MainActivity activity) throws InterruptedException {
        Thread.sleep(500);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.takePhotoButton.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** A finger on the view's centre, through the window as the screen dispatches it; 3 s then. */
    static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }
}
