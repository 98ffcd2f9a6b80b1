/*
 * Handles the positive answer in the mood dialog: it first closes that dialog, then opens the
 * rating dialog on the same activity through RatingPrompt.showRatingDialog.
 */
package com.solrebex.apphub.engagement;

import android.app.Activity;

import prompts.ConfirmCallback;
import prompts.PromptDialog;

final class MoodConfirmListener implements ConfirmCallback {

    final Activity activity;

    MoodConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(PromptDialog dialog) {
        dialog.cancel();
        RatingPrompt.showRatingDialog(activity);
    }
}
