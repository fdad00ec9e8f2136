package com.ioscamera.common.analytics;

import android.util.Log;

/**
 * Traces where the code passes: logs the calling class, method and line at debug level.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log() {
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return;
        }
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
    }
}
