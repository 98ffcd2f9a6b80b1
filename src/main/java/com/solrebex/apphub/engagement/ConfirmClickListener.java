/*
 * Bridges a SweetAlertDialog confirm click to a prompts ConfirmCallback, passing the owning
 * SweetDialogBuilder. This lets callbacks work through the PromptDialog API rather than the
 * concrete SweetAlertDialog.
 */
package com.solrebex.apphub.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

import prompts.ConfirmCallback;

class ConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {

    final SweetDialogBuilder dialog;
    final ConfirmCallback callback;

    ConfirmClickListener(SweetDialogBuilder dialog, ConfirmCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        callback.onConfirm(dialog);
    }
}
