/*
 * Confirm-button handler for the unlock dialog: it closes the dialog first and then calls
 * onUnlocked, so the callback runs after the cancel.
 */
package com.solrebex.apphub.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class UnlockConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    final UnlockCallback callback;

    UnlockConfirmListener(UnlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
        callback.onUnlocked();
    }
}
