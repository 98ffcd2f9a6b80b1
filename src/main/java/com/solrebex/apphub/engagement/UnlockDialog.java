/*
 * Shows a custom-image SweetAlertDialog built from the caller's icon resource, with a title and a
 * thank-you confirm label from string resources. Both confirm and cancel clicks are routed to the
 * same UnlockCallback, which fires once per click after the dialog is cancelled.
 */
package com.solrebex.apphub.engagement;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrebex.apphub.R;

public class UnlockDialog {

    public static void showUnlockDialog(Context context, int iconRes, UnlockCallback callback) {
        SweetAlertDialog dialog =
                new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setCustomImage(iconRes)
                        .setTitleText(context.getString(R.string.unlock_dialog_title))
                        .setConfirmText(context.getString(R.string.unlock_dialog_thank_you))
                        .setConfirmClickListener(new UnlockConfirmListener(callback))
                        .setCancelClickListener(new UnlockCancelListener(callback));

        dialog.show();
    }
}
