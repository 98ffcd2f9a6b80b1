/*
 * Adapts a SweetAlertDialog cancel-button click to the prompts CancelCallback interface. The
 * callback receives the wrapping SweetDialogBuilder, not the raw SweetAlertDialog that the library
 * passes in.
 */
package com.solrebex.apphub.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

import prompts.CancelCallback;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {

    final SweetDialogBuilder dialog;
    final CancelCallback callback;

    CancelClickListener(SweetDialogBuilder dialog, CancelCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        callback.onCancel(dialog);
    }
}
