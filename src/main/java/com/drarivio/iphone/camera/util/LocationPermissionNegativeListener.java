package com.drarivio.iphone.camera.util;

import android.content.DialogInterface;

/**
 * "Cancel" on the dialog shown when the location permission was denied for good: the
 * dialog closes and the screen goes on without it.
 */
public final class LocationPermissionNegativeListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
