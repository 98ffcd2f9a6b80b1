package promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import app.promo.CrossPromoView;

/**
 * Shows the promo screen and records what the user did with prompts and promoted apps.
 */
public class PromoTracker {
    public static final String RATED = "rated";

    /**
     * Shows the promoted apps in a dialog; source tells which screen asked.
     */
    public static void show(Activity activity, int source) {
        CrossPromoView view = new CrossPromoView(activity);
        view.setCrossPromoteListener(new StoreOpener(activity));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Records that the rating page was opened.
     */
    public static void track(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(RATED, true).apply();
    }

    /**
     * Counts the taps on each promoted app.
     */
    public static void trackClick(Context context, String appId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = "promo_clicks_" + appId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
