package com.drarivio.iphone.camera.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Play billing for a screen: connects on creation and then reports the purchases the
 * user owns (in-app and subscriptions) through onPurchasesQueried; purchase() starts a flow whose
 * outcome comes back through onPurchasesUpdated. What a purchase unlocks is up to the listener.
 */
public class BillingHelper implements PurchasesUpdatedListener {

    /** Each method does nothing unless the screen overrides it. */
    public interface BillingListener {
        default void onPurchasesUpdated(List<Purchase> purchases) {
        }

        default void onPurchasesQueried(List<Purchase> purchases) {
        }
    }

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient billingClient;

    public BillingHelper(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** Reports the owned purchases of both types; a failed query reports nothing. */
    private void queryPurchases() {
        List<Purchase> owned = new ArrayList<>();
        for (String skuType : new String[]{BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS}) {
            Purchase.PurchasesResult result = this.billingClient.queryPurchases(skuType);
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || result.getPurchasesList() == null) {
                return;
            }
            owned.addAll(result.getPurchasesList());
        }
        this.listener.onPurchasesQueried(owned);
    }

    /** Starts the purchase flow for a sku of the given type ("inapp" or "subs"). */
    public void purchase(String sku, String skuType) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(sku).setType(skuType).build();
        this.billingClient.launchBillingFlow(this.activity, params);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            this.listener.onPurchasesUpdated(purchases);
        }
    }

    public void destroy() {
        this.billingClient.endConnection();
    }
}
