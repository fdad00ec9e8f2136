// Stand-in for Google Play Billing's BillingFlowParams (1.x/2.x style, a sku and its type): what
// to buy in BillingClient.launchBillingFlow. No Play Store here, so no flow ever completes.
package com.android.billingclient.api;

public class BillingFlowParams {

    private final String sku;
    private final String skuType;

    protected BillingFlowParams(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    /** One of the BillingClient.SkuType values. */
    public String getSkuType() {
        return skuType;
    }

    public static class Builder {
        private String sku;
        private String skuType;

        protected Builder() {
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku, skuType);
        }
    }
}
