/*
 * Holds one static billing client and subscription id for the app. setUp must run before the other
 * methods, since they read both static fields. A successful connection and every purchase update
 * both lead to restoreSubscription. That method grants the subscription when a queried
 * subscription purchase matches the configured id.
 */
package com.solrebex.apphub.swissknife.iap;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import base.BannerAdManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.mogli.engagement.ItemLocker;
import com.solrebex.apphub.R;

import java.util.List;

public class IapManager {
    private static String subscriptionId;
    private static BillingClient billingClient;

    /**
     * Stores the subscriptionactive flag that SoundboardActivity reads when it next sets up the
     * grid, then removes ads and unlocks items.
     */
    private static void grantSubscription(Context context) {
        Toast.makeText(context, "Subscription Active!", Toast.LENGTH_SHORT).show();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("subscriptionactive", true).apply();
        BannerAdManager.adsRemoved = true;
        BannerAdManager.getInstance().refresh();
        // unlock all sounds for the subscriber
        ItemLocker.unlockItems(context, 1000);
    }

    public static void restoreSubscription(Context context) {
        List<Purchase> list = billingClient.queryPurchases("subs").getPurchasesList();
        for (Purchase purchase : list) {
            // Every matching purchase calls grantSubscription, so the toast can show more than
            // once; with no match, nothing changes.
            if (subscriptionId.equals(purchase.pk())) {
                grantSubscription(context);
            }
        }
    }

    public static void launchPurchaseFlow(Activity activity) {
        // If the client is not connected yet, the purchase request is dropped without notice.
        if (billingClient.isReady()) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().pk(subscriptionId).nf("subs");
            billingClient.launchBillingFlow(activity, builder.build());
        }
    }

    public static void setUp(Context context) {
        subscriptionId = context.getResources().getString(R.string.subscription_id);
        billingClient = BillingClient.newBuilder(context).setListener(new PurchasesQueryListener(context)).build();
        billingClient.startConnection(new BillingSetupListener(context));
    }
}
