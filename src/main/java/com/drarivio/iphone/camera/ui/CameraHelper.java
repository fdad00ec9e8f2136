package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.view.OrientationEventListener;

/**
 * The device's turn as the camera screen reads it: {@code rotation} is the device's orientation
 * in degrees (0, 90, 180, 270; the photo review turns the picture by it), {@code displayRotation}
 * the screen's rotation in degrees (the renderer places stickers by it), and
 * {@code rotationOffset} the roll, in degrees, that the level counts as flat.
 */
public final class CameraHelper {
    private final Activity activity;
    private final OrientationEventListener listener;
    public int rotation;
    public int displayRotation;
    public double rotationOffset;

    CameraHelper(Activity activity) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) {
                    rotation = (degrees + 45) / 90 * 90 % 360;
                }
            }
        };
    }

    /** Follows the device again (the screen came back) and reads the screen's rotation. */
    public void resume() {
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
        refresh();
    }

    /** Stops following the device (the screen went away). */
    public void pause() {
        listener.disable();
    }

    /** Reads the screen's rotation again. */
    public void refresh() {
        displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
    }
}
