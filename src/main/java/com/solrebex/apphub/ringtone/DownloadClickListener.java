/*
 * Download button handler for the action dialog. It asks the adapter's store to save the sound
 * resource, then closes the dialog whatever the save does.
 */
package com.solrebex.apphub.ringtone;

import android.app.Dialog;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final RingtoneAdapter owner;
    final int soundId;
    final Dialog dialog;

    DownloadClickListener(final RingtoneAdapter owner, final int soundId, final Dialog dialog) {
        this.owner = owner;
        this.soundId = soundId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        owner.ringtoneStore.saveResource(soundId);
        dialog.dismiss();
    }
}
