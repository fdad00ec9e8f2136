package com.drarivio.iphone.camera.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Cancel" on the dialog shown when the camera permission was denied for good: the camera screen
 * cannot work without it, so the screen is closed.
 */
public final class CameraPermissionNegativeListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public CameraPermissionNegativeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
