/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the error reporter. No network here: reports are only written to the log.
 */
package com.ff.ads.internal.reporting;

import android.util.Log;

public final class ErrorReporter {
    public static void report(ErrorReport report) {
        Log.w("ErrorReporter", report.message, report.exception);
    }
}
