/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the SDK error logger (the three error loggers the files name are one; this is the one kept). No network here: errors are only written to the log.
 */
package com.ff.ads.internal.logging.errors;

import android.content.Context;
import android.util.Log;

import com.ff.ads.internal.protocol.AdErrorInfo;

public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Context context, String category, int code, Exception exception) {
        Log.w(TAG, category + " " + code + ": " + exception.getMessage());
    }

    public static void reportException(Context context, String category, int code, Exception exception) {
        log(context, category, code, exception);
    }

    public static void reportError(Context context, String category, int code, AdErrorInfo adError) {
        Log.w(TAG, category + " " + code + ": " + adError.errorType + " " + adError.message);
    }
}
