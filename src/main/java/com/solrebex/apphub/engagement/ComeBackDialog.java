/*
 * Builds and shows a warning-type SweetAlertDialog whose title, content and confirm label come
 * from string resources. A confirm click closes it through DismissClickListener, and a cancel
 * button is shown.
 */
package com.solrebex.apphub.engagement;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.solrebex.apphub.R;

public class ComeBackDialog {

    public static void showComeBackDialog(Context context) {
        SweetAlertDialog dialog =
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.come_back_dialog_title))
                        .setContentText(context.getString(R.string.come_back_dialog_content))
                        .setConfirmText(context.getString(R.string.come_back_dialog_ok))
                        .showCancelButton(true)
                        .setConfirmClickListener(new DismissClickListener());

        dialog.show();
    }
}
