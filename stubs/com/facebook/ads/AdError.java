// Stand-in for Facebook Audience Network's AdError: the error handed to a listener's onError.
// No ad service here, so every load ends with a no-fill error.
package com.facebook.ads;

public class AdError {

    /** Returned for every load: there is no ad to give. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "AdError(" + errorCode + ", " + errorMessage + ")";
    }
}
