// Stand-in for the store's billing library, which is not served: see README. It answers unpaid:
// no purchase is owned and the purchase flow never pays. Only a test's own call to
// recordPurchaseForTest adds an owned purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    private final SharedPreferences owned;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.owned = ownedPurchases(context);
        this.listener = listener;
    }

    private static SharedPreferences ownedPurchases(Context context) {
        return context.getApplicationContext().getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static void recordPurchaseForTest(Context context, String skuType, String sku) {
        ownedPurchases(context).edit().putString(sku, skuType).apply();
    }

    /**
     * Reports OK at once on the calling thread and never fails, whereas the library connects to
     * the store service asynchronously and may report errors.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The user never pays here: the flow ends as cancelled.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.USER_CANCELED;
    }

    /**
     * Lists only SKUs saved by recordPurchaseForTest whose saved type matches, instead of the
     * store's purchases.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : owned.getAll().keySet()) {
            if (skuType.equals(owned.getString(sku, null))) {
                purchases.add(new Purchase(sku));
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }
}
