/*
 * Confirm-click handler that cancels the SweetAlertDialog it was clicked on, closing it.
 */
package com.solrebex.apphub.engagement;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.cancel();
    }
}
