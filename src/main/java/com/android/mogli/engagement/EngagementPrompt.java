package com.android.mogli.engagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Tells a new user that items unlock day by day. Its button closes the prompt and goes on to
 * the activity, which must be a View.OnClickListener.
 */
public class EngagementPrompt implements View.OnClickListener {
    private final AlertDialog dialog;
    private final View.OnClickListener activity;

    private EngagementPrompt(AlertDialog dialog, View.OnClickListener activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public static void show(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("Locked items unlock one by one, one each day you come back.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new EngagementPrompt(dialog, (View.OnClickListener) activity));
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.onClick(view);
    }
}
