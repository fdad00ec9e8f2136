/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): an error report. Plain value holder.
 */
package com.ff.ads.internal.reporting;

public class ErrorReport {
    public final Exception exception;
    public final String message;

    private ErrorReport(Exception exception, String message) {
        this.exception = exception;
        this.message = message;
    }

    public static ErrorReport create(Exception exception, String message) {
        return new ErrorReport(exception, message);
    }
}
