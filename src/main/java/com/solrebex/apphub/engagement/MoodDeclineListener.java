/*
 * Handles the negative answer in the mood dialog by cancelling the dialog and then finishing the
 * activity that showed it.
 */
package com.solrebex.apphub.engagement;

import android.app.Activity;

import prompts.CancelCallback;
import prompts.PromptDialog;

final class MoodDeclineListener implements CancelCallback {

    final Activity activity;

    MoodDeclineListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(PromptDialog dialog) {
        dialog.cancel();
        activity.finish();
    }
}
