/*
 * Stand-in for a Play billing library (none is served here to pair with the support library):
 * only the members the app calls. There is no billing service, so it always answers unpaid.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
