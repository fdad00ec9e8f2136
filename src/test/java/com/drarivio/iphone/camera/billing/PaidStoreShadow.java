/*
 * Replaces BillingClient.newBuilder under Robolectric so that the client an activity builds
 * reports each purchase flow as completed. The builder keeps the listener it is given, and build
 * wraps that listener in a PaidClient. PaidClient.launchBillingFlow records the sku in bought and
 * calls the listener at once with an OK result and a purchase of that sku. Because bought is
 * static, tests clear it before use.
 */
package com.drarivio.iphone.camera.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test side only: sets the billing stand-in to paid. BillingClient.newBuilder hands out a client
 * whose purchase flow completes (OK, with the purchase of the asked sku).
 * Use with @Config(shadows = PaidStoreShadow.class,
 * instrumentedPackages = "com.android.billingclient.api").
 */
@Implements(BillingClient.class)
public class PaidStoreShadow {
    /**
     * Skus in the order their flows were launched, shared by every PaidClient.
     */
    static final List<String> bought = new ArrayList<>();

    @Implementation
    protected static BillingClient.Builder newBuilder(Context context) {
        // An anonymous Builder subclass that overrides only setListener and build, so the built
        // client carries the listener the caller set.
        return new BillingClient.Builder(context) {
            private PurchasesUpdatedListener listener;

            @Override
            public BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public BillingClient build() {
                return new PaidClient(context, listener);
            }
        };
    }

    static class PaidClient extends BillingClient {
        PaidClient(Context context, PurchasesUpdatedListener listener) {
            super(context, listener);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            bought.add(params.getSku());
            BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
            // The listener is called synchronously, before launchBillingFlow returns. The caller's
            // purchase handling has therefore run by the time the click that started the flow
            // returns.
            purchasesUpdatedListener.onPurchasesUpdated(ok, Collections.singletonList(purchase(params.getSku())));
            return ok;
        }

        private static Purchase purchase(String sku) {
            try {
                // A minimal purchase JSON holding only productId, so the purchase reports the
                // asked sku; the signature is empty.
                return new Purchase("{\"productId\":\"" + sku + "\"}", "");
            } catch (org.json.JSONException e) {
                // The JSON comes from a fixed template, so a parse failure is turned into an
                // assertion error instead of a checked exception.
                throw new AssertionError(e);
            }
        }
    }
}
