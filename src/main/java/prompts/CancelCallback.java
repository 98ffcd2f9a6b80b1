/*
 * Called with the PromptDialog on which cancel was chosen.
 */
package prompts;

public interface CancelCallback {

    void onCancel(PromptDialog dialog);
}
