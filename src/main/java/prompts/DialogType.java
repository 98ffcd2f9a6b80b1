/*
 * The kinds of prompt a PromptDialog may be shown as.
 */
package prompts;

public enum DialogType {
    DEFAULT_TYPE,
    CUSTOM_IMAGE_TYPE,
    WARNING_TYPE,
    SUCCESS_TYPE,
    ERROR_TYPE,
    PROGRESS_TYPE
}
