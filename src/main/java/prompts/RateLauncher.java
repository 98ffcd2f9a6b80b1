/*
 * Opens a store page through a market: link, for this app or for any given package.
 */
package prompts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateLauncher {

    /**
     * Opens this app's page in the store.
     */
    public static void launch(Context context) {
        openStorePage(context, context.getPackageName());
    }

    public static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets any Context start the activity. If no installed app handles the market
        // scheme, startActivity throws ActivityNotFoundException.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
