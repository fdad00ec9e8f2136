package com.drarivio.iphone.camera.util;

import android.content.DialogInterface;

/**
 * "OK" on the dialog shown when the camera permission was denied for good: opens the app's
 * system settings page, where the permission can be granted.
 */
public final class CameraPermissionPositiveListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionSettings.openAppSettings();
        dialog.dismiss();
    }
}
