package com.drarivio.iphone.camera.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State the sticker downloads share: whether the network can be used, and whether the servers
 * were found busy (a timed-out download sets it; a finished one clears it).
 */
public final class AppConfig {

    public static boolean showServerBusy;

    private AppConfig() {
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
