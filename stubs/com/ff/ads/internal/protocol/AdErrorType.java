/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the internal error types with their codes and default messages (the codes are this stand-in's own).
 */
package com.ff.ads.internal.protocol;

public enum AdErrorType {
    NO_FILL(1001, "No fill"),
    AD_NOT_LOADED(1002, "Ad not loaded"),
    NOT_READY(1003, "Ad not ready"),
    MISSING_DEPENDENCIES_ERROR(1004, "Missing dependencies"),
    INTERSTITIAL_CONTROLLER_IS_NULL(1005, "Interstitial controller is null"),
    NO_ADAPTER_ON_LOAD(1006, "No adapter on load"),
    LOAD_CALLED_WHILE_SHOWING_AD(1007, "Load called while showing ad"),
    CLEAR_TEXT_SUPPORT_NOT_ALLOWED(1008, "Clear text traffic not allowed"),
    INTERNAL_ERROR(2000, "Internal error");

    private final int errorCode;
    private final String defaultErrorMessage;

    AdErrorType(int errorCode, String defaultErrorMessage) {
        this.errorCode = errorCode;
        this.defaultErrorMessage = defaultErrorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDefaultErrorMessage() {
        return defaultErrorMessage;
    }
}
