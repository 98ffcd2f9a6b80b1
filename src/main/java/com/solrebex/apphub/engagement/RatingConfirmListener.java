/*
 * Runs when the rating dialog is confirmed: it calls RateLauncher.launch and PromoTracker.track
 * with the held activity, and cancels the dialog as the last step.
 */
package com.solrebex.apphub.engagement;

import android.app.Activity;

import promo.PromoTracker;

import prompts.ConfirmCallback;
import prompts.PromptDialog;
import prompts.RateLauncher;

final class RatingConfirmListener implements ConfirmCallback {

    final Activity activity;

    RatingConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(PromptDialog dialog) {
        RateLauncher.launch(activity);
        PromoTracker.track(activity);
        dialog.cancel();
    }
}
