/*
 * Subclasses supply the String and Drawable setters, the listeners, the cancel-button switch, show
 * and cancel. Every setter returns a PromptDialog, so calls chain, for example
 * setTitle(id).setConfirmText(id).show().
 */
package prompts;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A prompt built by chained setters. The int overloads take resource ids and hand the resolved
 * text or image to the String and Drawable setters.
 */
public abstract class PromptDialog {
    /**
     * Resolves resource ids for the int overloads.
     */
    protected final Context context;

    public PromptDialog(Context context) {
        this.context = context;
    }

    public abstract PromptDialog setTitle(String title);

    public abstract PromptDialog setContentText(String text);

    public abstract PromptDialog setConfirmText(String text);

    public abstract PromptDialog setCancelText(String text);

    public abstract PromptDialog setImage(Drawable drawable);

    public abstract PromptDialog setConfirmListener(ConfirmCallback callback);

    public abstract PromptDialog setCancelListener(CancelCallback callback);

    public abstract PromptDialog showCancelButton(boolean visible);

    public abstract void show();

    public abstract void cancel();

    /**
     * Each int overload looks the id up and delegates to the abstract setter. An unknown id throws
     * Resources.NotFoundException before the subclass is reached.
     */
    public PromptDialog setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public PromptDialog setContentText(int resId) {
        return setContentText(context.getString(resId));
    }

    public PromptDialog setConfirmText(int resId) {
        return setConfirmText(context.getString(resId));
    }

    public PromptDialog setCancelText(int resId) {
        return setCancelText(context.getString(resId));
    }

    public PromptDialog setImageResource(int resId) {
        // Context.getDrawable(int) needs API 21 or later.
        return setImage(context.getDrawable(resId));
    }
}
