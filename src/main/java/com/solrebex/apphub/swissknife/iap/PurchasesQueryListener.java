/*
 * Receives purchase updates from the billing client and, whatever the response code or purchase
 * list, queries purchases again through IapManager.restoreSubscription to grant a matching
 * subscription.
 */
package com.solrebex.apphub.swissknife.iap;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

final class PurchasesQueryListener implements PurchasesUpdatedListener {
    final Context context;

    PurchasesQueryListener(Context context) {
        this.context = context;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        IapManager.restoreSubscription(context);
    }
}
