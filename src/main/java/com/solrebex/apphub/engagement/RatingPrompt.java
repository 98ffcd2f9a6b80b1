/*
 * Drives a two-step feedback flow built on SweetDialogBuilder. promptMood shows a mood dialog, and
 * confirming it opens a second rating dialog; declining either dialog finishes the activity. Both
 * dialogs use the custom-image type with the smiley drawable and show a cancel button.
 */
package com.solrebex.apphub.engagement;

import android.app.Activity;

import com.solrebex.apphub.R;

import prompts.DialogType;

public class RatingPrompt {

    private static boolean moodShown;

    private static void showMoodDialog(Activity activity) {
        moodShown = true;

        new SweetDialogBuilder(activity)
                .setType(DialogType.CUSTOM_IMAGE_TYPE)
                .setImageResource(R.drawable.smiley)
                .setTitle(R.string.mood_dialog_title)
                .setCancelText(R.string.mood_dialog_button_decline)
                .setConfirmText(R.string.mood_dialog_button_ok)
                .showCancelButton(true)
                .setCancelListener(new MoodDeclineListener(activity))
                .setConfirmListener(new MoodConfirmListener(activity))
                .show();
    }

    /**
     * Public entry point for the flow; every call builds and shows a new mood dialog, whatever
     * happened on earlier calls.
     */
    public static void promptMood(Activity activity) {
        showMoodDialog(activity);
    }

    /**
     * Package-private; it is reached from MoodConfirmListener after the mood dialog closes. Unlike
     * the mood dialog, it also sets content text.
     */
    static void showRatingDialog(Activity activity) {
        new SweetDialogBuilder(activity)
                .setType(DialogType.CUSTOM_IMAGE_TYPE)
                .setImageResource(R.drawable.smiley)
                .setTitle(R.string.rating_dialog_title)
                .setContentText(R.string.rating_dialog_content)
                .setCancelText(R.string.rating_dialog_decline)
                .setConfirmText(R.string.rating_dialog_ok)
                .showCancelButton(true)
                .setCancelListener(new RatingDeclineListener(activity))
                .setConfirmListener(new RatingConfirmListener(activity))
                .show();
    }
}
