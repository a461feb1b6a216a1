/*
 * Stand-in for a Play billing library (none is served here to pair with the support library):
 * only the members the app calls. There is no billing service, so it always answers unpaid.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
