/*
 * Handles declining the rating dialog by cancelling the dialog first and then finishing the
 * activity that showed it.
 */
package com.solrebex.apphub.engagement;

import android.app.Activity;

import prompts.CancelCallback;
import prompts.PromptDialog;

final class RatingDeclineListener implements CancelCallback {

    final Activity activity;

    RatingDeclineListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(PromptDialog dialog) {
        dialog.cancel();
        activity.finish();
    }
}
