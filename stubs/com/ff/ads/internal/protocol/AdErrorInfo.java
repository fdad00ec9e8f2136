/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): an internal ad error (type and message). Plain value holder.
 */
package com.ff.ads.internal.protocol;

public class AdErrorInfo {
    public final AdErrorType errorType;
    public final String message;

    public AdErrorInfo(AdErrorType errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }
}
