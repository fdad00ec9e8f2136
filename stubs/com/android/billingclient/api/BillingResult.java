// Stand-in for Google Play Billing's BillingResult: the response code (and debug message) of a
// billing call. No Play Store here; see BillingClient for the answers given.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    protected BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** One of the BillingClient.BillingResponseCode values. */
    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + responseCode + ", " + debugMessage + ")";
    }

    public static class Builder {
        private int responseCode;
        private String debugMessage = "";

        protected Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
