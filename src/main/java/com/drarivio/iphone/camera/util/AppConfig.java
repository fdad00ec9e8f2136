package com.drarivio.iphone.camera.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * State the sticker downloads share: whether the network can be used, whether the servers
 * were found busy (a timed-out download sets it; a finished one clears it), and the download
 * server's address, a setting.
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

    /**
     * The base address of the sticker and effect pack server ("http://host:port/path"): the
     * preference "download_server", else the string resource download_server. The packs are files
     * under it (emojis.zip, other.zip, effects/NAME.zip). The address is never derived from the
     * encrypted URL lists: those stay as they are and are not decoded.
     */
    public static String getDownloadServer(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("download_server", context.getString(R.string.download_server));
    }

    /** The address of a pack file on the download server. */
    public static String getPackUrl(Context context, String file) {
        return getDownloadServer(context) + "/" + file;
    }
}
