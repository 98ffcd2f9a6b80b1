/*
 * Click handler for a row's save button, built on each bind with that row's locked state, item and
 * position.
 */
package com.solrebex.apphub.ringtone;

import android.view.View;

import media.ButtonItem;

class PlayOrDownloadListener implements View.OnClickListener {

    final RingtoneAdapter owner;
    final boolean locked;
    final ButtonItem ringtone;
    final int position;

    PlayOrDownloadListener(final RingtoneAdapter owner,
                           final boolean locked,
                           final ButtonItem ringtone, final int position) {
        this.owner = owner;
        this.locked = locked;
        this.ringtone = ringtone;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Unlocked rows open the action dialog for the item's id; locked rows are passed to the
        // adapter's item listener with locked set to true.
        if (!this.locked) {
            owner.showDownloadMenu(ringtone.getId());
        } else {
            owner.itemClickListener.onItemClick(position, ringtone, locked);
        }
    }
}
