/*
 * Reacts to the billing client's connection result: when setup finishes with OK, the subscription
 * is restored from existing purchases. Any other response code, and a disconnection, cause no
 * action.
 */
package com.solrebex.apphub.swissknife.iap;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

final class BillingSetupListener implements BillingClientStateListener {
    final Context context;

    BillingSetupListener(Context context) {
        this.context = context;
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            IapManager.restoreSubscription(context);
        }
    }
}
