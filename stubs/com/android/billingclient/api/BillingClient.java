// Stand-in for Google Play Billing's BillingClient (1.x-3.x style): there is no Play Store here,
// so the answer is always "not paid". The connection sets up fine, queryPurchases returns an
// empty list, and launchBillingFlow completes no purchase: it answers BILLING_UNAVAILABLE and
// tells the PurchasesUpdatedListener so, with a null list. Callbacks are posted on the main
// looper, as the real client delivers them on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** The product types. */
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The response codes found in BillingResult.getResponseCode(). */
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    protected final Context context;
    protected final PurchasesUpdatedListener purchasesUpdatedListener;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean connecting;

    protected BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * "Connects": the listener gets onBillingSetupFinished(OK) on the main looper, unless
     * endConnection is called first; from then on isReady() is true.
     */
    public void startConnection(final BillingClientStateListener listener) {
        if (ready) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            return;
        }
        connecting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        connecting = false;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Completes no purchase. Returns BILLING_UNAVAILABLE (SERVICE_DISCONNECTED when not
     * connected) and posts the same result, with a null list, to the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult answer;
        if (!ready) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.");
        } else {
            answer = result(BillingResponseCode.BILLING_UNAVAILABLE,
                    "No Play Store here; nothing can be bought.");
        }
        if (purchasesUpdatedListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    purchasesUpdatedListener.onPurchasesUpdated(answer, null);
                }
            });
        }
        return answer;
    }

    /**
     * No purchases are known: OK with an empty list when connected, SERVICE_DISCONNECTED with a
     * null list otherwise.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected."), null);
        }
        return new Purchase.PurchasesResult(
                result(BillingResponseCode.OK, ""), new ArrayList<Purchase>());
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder()
                .setResponseCode(responseCode)
                .setDebugMessage(debugMessage)
                .build();
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        protected Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted for the 2.x/3.x call order; nothing is ever pending here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
