package com.solrebex.apphub.ringtone;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.Toast;

import com.solrebex.apphub.R;

/**
 * Click handler for the notification button. It saves the same item under the notification type,
 * confirms it once saved, and dismisses the menu.
 */
class NotificationSetListener implements View.OnClickListener {

    final RingtoneAdapter owner;
    final int soundId;
    final Dialog dialog;

    NotificationSetListener(final RingtoneAdapter owner, final int soundId, final Dialog dialog) {
        this.owner = owner;
        this.soundId = soundId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (owner.ringtoneStore.saveRingtone(RingtoneManager.TYPE_NOTIFICATION, soundId)) {
            Toast.makeText(owner.context,
                    owner.context.getResources().getString(R.string.successfulnotify),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        dialog.dismiss();
    }
}
