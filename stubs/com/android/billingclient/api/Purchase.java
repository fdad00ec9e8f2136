// Stand-in for Google Play Billing's Purchase: one purchase as the store reports it, built from
// the store's JSON. No Play Store here, so the stand-in BillingClient never hands one out.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String originalJson;
    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    /** The product id of the purchase ("productId" in the JSON), or "" if absent. */
    public String getSku() {
        return parsedJson.optString("productId");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** The answer to BillingClient.queryPurchases: a response code and a list of purchases. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        /** The purchases found; null when the query itself failed. */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
