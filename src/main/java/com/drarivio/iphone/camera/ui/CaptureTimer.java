package com.drarivio.iphone.camera.ui;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-collage shots: the collage layout being shot (collageFlag, 1 = "1x2" ... 6 = "3x3",
 * the number the camera holder gets too) and the cells shot so far. A timed capture (the auto
 * collage's 125, 500 or 2000 ms) reads the next cell from the preview after the delay.
 */
final class CaptureTimer {
    private final MainActivity activity;
    int collageFlag;
    final List<Bitmap> cells = new ArrayList<>();

    CaptureTimer(MainActivity activity) {
        this.activity = activity;
    }

    void setCollageMode(int mode) {
        collageFlag = mode;
        restart();
    }

    /** The collage starts again from its first cell. */
    void restart() {
        cells.clear();
    }

    /** Reads the next cell from the preview on the GL thread after delayMillis. */
    void startTimedCapture(long delayMillis) {
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.cameraController.glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        activity.glRender.prepareSnapshot();
                        onBitmapCaptured(activity.glRender.flipBitmap(activity.glRender.readSnapshot()));
                    }
                });
            }
        }, delayMillis);
    }

    /** A cell was shot: it is kept. */
    void onBitmapCaptured(Bitmap bitmap) {
        cells.add(bitmap);
    }
}
