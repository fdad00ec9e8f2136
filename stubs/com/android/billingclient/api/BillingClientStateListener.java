// Stand-in for Google Play Billing's BillingClientStateListener: told when a connection started
// by BillingClient.startConnection is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
