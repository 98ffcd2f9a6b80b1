/*
 * Called with the PromptDialog on which confirm was chosen.
 */
package prompts;

public interface ConfirmCallback {

    void onConfirm(PromptDialog dialog);
}
