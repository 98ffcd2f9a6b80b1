package og;

import android.content.Context;
import android.preference.PreferenceManager;

import promo.PromoTracker;

public class ExitChecker {

    /**
     * The app may be left once the user has opened the rating page.
     */
    public static boolean canExit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PromoTracker.RATED, false);
    }
}
