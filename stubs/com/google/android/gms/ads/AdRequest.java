// Stand-in for Google Mobile Ads' AdRequest (the API before version 20): a request that no ad
// service will answer here.
package com.google.android.gms.ads;

public class AdRequest {

    /** The request went through but there was no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String requestAgent;

    private AdRequest(Builder builder) {
        this.requestAgent = builder.requestAgent;
    }

    @Override
    public String toString() {
        return "AdRequest(" + requestAgent + ")";
    }

    public static class Builder {
        private String requestAgent;

        public Builder() {
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
