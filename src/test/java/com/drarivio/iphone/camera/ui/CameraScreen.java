package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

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

    /** Taps the list's item at the position, scrolled into view, with a finger through the window (see touch). */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        touch((Activity) list.getContext(), list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the settings menu's item of the slot, the menu opened by a finger on the more button first. */
    static void menu(MainActivity activity, int slot) {
        if (!activity.moreButton.isSelected()) {
            touch(activity, activity.moreButton);
        }
        tap((RecyclerView) activity.filterPanel.getChildAt(0), slot);
    }

    /** A shutter tap, half a second after the last one (the shutter ignores faster taps), with a finger; 2 s then. */
    static void shutter(MainActivity activity) throws InterruptedException {
        Thread.sleep(500);
        finger(activity, activity.takePhotoButton, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** A finger on the view's centre, through the window as the screen dispatches it; 3 s then. */
    static void touch(Activity activity, View view) {
        finger(activity, view, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** The finger's events of the actions at the view's centre, through the window. */
    static void finger(Activity activity, View view, int... actions) {
        finger(activity.getWindow(), view, actions);
    }

    /** The finger's events of the actions at the view's centre, through the given window (a dialog's, say). */
    static void finger(Window window, View view, int... actions) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : actions) {
            window.getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, action, x, y, 0));
        }
    }
}
