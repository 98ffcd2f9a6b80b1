/*
 * Implements the PromptDialog API on top of a single SweetAlertDialog that the constructor creates
 * and every setter changes. Setters return this so calls can be chained. The listener setters wrap
 * prompts callbacks in ConfirmClickListener or CancelClickListener, which pass this builder back
 * so a callback can close the dialog through PromptDialog.cancel. show and cancel forward straight
 * to the wrapped dialog.
 */
package com.solrebex.apphub.engagement;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import prompts.CancelCallback;
import prompts.ConfirmCallback;
import prompts.DialogType;
import prompts.PromptDialog;

public class SweetDialogBuilder extends PromptDialog {

    /**
     * Created once per builder, so each builder stands for exactly one library dialog.
     */
    private SweetAlertDialog dialog;

    public SweetDialogBuilder(Context context) {
        super(context);
        dialog = new SweetAlertDialog(context);
    }

    @Override
    public PromptDialog setConfirmText(String text) {
        dialog.setConfirmText(text);
        return this;
    }

    @Override
    public PromptDialog setContentText(String text) {
        dialog.setContentText(text);
        return this;
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public PromptDialog setImage(Drawable drawable) {
        dialog.setCustomImage(drawable);
        return this;
    }

    @Override
    public PromptDialog setTitle(String title) {
        dialog.setTitleText(title);
        return this;
    }

    @Override
    public PromptDialog setConfirmListener(ConfirmCallback callback) {
        dialog.setConfirmClickListener(new ConfirmClickListener(this, callback));
        return this;
    }

    @Override
    public PromptDialog setCancelListener(CancelCallback callback) {
        dialog.setCancelClickListener(new CancelClickListener(this, callback));
        return this;
    }

    /**
     * Maps each prompts DialogType to the matching SweetAlertDialog alert-type constant; for
     * example, DEFAULT_TYPE becomes NORMAL_TYPE. Any value not listed leaves the current type
     * unchanged. This method is not an override, so it is only reachable on a SweetDialogBuilder
     * reference. Because the other setters return PromptDialog, RatingPrompt has to call setType
     * first in each chain.
     */
    public PromptDialog setType(DialogType type) {
        switch (type) {
            case CUSTOM_IMAGE_TYPE:
                dialog.changeAlertType(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                break;
            case WARNING_TYPE:
                dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                break;
            case DEFAULT_TYPE:
                dialog.changeAlertType(SweetAlertDialog.NORMAL_TYPE);
                break;
            case SUCCESS_TYPE:
                dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                break;
            case ERROR_TYPE:
                dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                break;
            case PROGRESS_TYPE:
                dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                break;
            default:
                break;
        }
        return this;
    }

    @Override
    public PromptDialog showCancelButton(boolean visible) {
        dialog.showCancelButton(visible);
        return this;
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public PromptDialog setCancelText(String text) {
        dialog.setCancelText(text);
        return this;
    }
}
