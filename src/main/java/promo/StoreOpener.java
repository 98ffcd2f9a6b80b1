/*
 * Wires the promo view's callbacks: onAppsLoaded does nothing, and a tapped app has its store page
 * opened through RateLauncher.
 */
package promo;

import android.content.Context;

import crosspromo.CrossPromoListener;

import model.PromoApp;

import prompts.RateLauncher;

/**
 * Opens the store page of a tapped promoted app.
 */
final class StoreOpener implements CrossPromoListener {

    final Context context;

    StoreOpener(Context context) {
        this.context = context;
    }

    @Override
    public void onAppsLoaded() {
    }

    @Override
    public void onAppClicked(PromoApp app) {
        // The tapped app's package goes into the link, not this app's.
        RateLauncher.openStorePage(context, app.getAppId());
    }
}
