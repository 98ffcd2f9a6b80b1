/*
 * Single-method callback that both UnlockDialog button listeners call after closing the dialog.
 */
package com.solrebex.apphub.engagement;

public interface UnlockCallback {

    void onUnlocked();
}
