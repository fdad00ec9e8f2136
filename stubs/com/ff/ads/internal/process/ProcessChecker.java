/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the process facts of the multiprocess ad loading (the files name them under several classes; this is the one kept). Plain stand-in: the app runs in one process here, no marker file is made and no ad process is available.
 */
package com.ff.ads.internal.process;

import android.content.Context;

public final class ProcessChecker {
    public static boolean isMainProcess(Context context) {
        return true;
    }

    public static boolean isMarkerCreated(Context context) {
        return false;
    }

    public static boolean isRemoteProcessAvailable(Context context) {
        return false;
    }
}
