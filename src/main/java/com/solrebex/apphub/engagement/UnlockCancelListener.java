/*
 * Cancel-button handler for the unlock dialog. Like the confirm handler, it cancels the dialog and
 * then calls onUnlocked, so both buttons have the same outcome.
 */
package com.solrebex.apphub.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class UnlockCancelListener  implements SweetAlertDialog.OnSweetClickListener {

    final UnlockCallback callback;

    UnlockCancelListener(UnlockCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
        callback.onUnlocked();
    }
}
