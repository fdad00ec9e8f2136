/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the public error object. Plain stand-in: a code and a message.
 */
package com.ads.views;

import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;
import com.ff.ads.internal.protocol.AdapterError;

public class AdErrorCode {
    public static final AdErrorCode NO_FILL = new AdErrorCode(AdErrorType.NO_FILL.getErrorCode(), AdErrorType.NO_FILL.getDefaultErrorMessage());
    public static final AdErrorCode AD_NOT_LOADED = new AdErrorCode(AdErrorType.AD_NOT_LOADED.getErrorCode(), AdErrorType.AD_NOT_LOADED.getDefaultErrorMessage());
    public static final AdErrorCode NOT_READY = new AdErrorCode(AdErrorType.NOT_READY.getErrorCode(), AdErrorType.NOT_READY.getDefaultErrorMessage());

    private final int code;
    private final String message;

    public AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public static AdErrorCode fromAdError(AdErrorInfo adError) {
        String message = adError.message == null ? adError.errorType.getDefaultErrorMessage() : adError.message;
        return new AdErrorCode(adError.errorType.getErrorCode(), message);
    }

    public static AdErrorCode fromAdapterError(AdapterError error) {
        return fromAdError(error.info);
    }

    public static AdErrorCode fromErrorCode(int code) {
        return internalError(code);
    }

    public static AdErrorCode internalError(int code) {
        return new AdErrorCode(code, AdErrorType.INTERNAL_ERROR.getDefaultErrorMessage());
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
