package com.drarivio.iphone.camera.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.drarivio.iphone.camera.ui.CameraApplication;

/**
 * Opens the app's page in the system settings (for the permission dialogs' "OK").
 */
final class PermissionSettings {

    private PermissionSettings() {
    }

    static void openAppSettings() {
        android.content.Context context = CameraApplication.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // no settings app: the dialog just closes
        }
    }
}
