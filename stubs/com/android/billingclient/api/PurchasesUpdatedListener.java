// Stand-in for Google Play Billing's PurchasesUpdatedListener: told how a purchase flow ended.
// No Play Store here, so it only ever hears that billing is unavailable, with a null list.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
