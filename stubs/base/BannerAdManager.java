// Stand-in for the ad service's banner: see README. It shows a plain placeholder view where the
// banner goes and fetches no ads.
package base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAdManager {
    public static boolean adsRemoved = false;
    private static final BannerAdManager INSTANCE = new BannerAdManager();
    private View banner;

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the banner into the activity's layout of the given id, unless ads are removed.
     */
    public void loadBanner(Context context, Activity activity, int layoutId) {
        if (adsRemoved) {
            return;
        }
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setPadding(16, 16, 16, 16);
        view.setBackgroundColor(0xFFFFE082);
        ((ViewGroup) activity.findViewById(layoutId)).addView(view);
        banner = view;
    }

    /**
     * Hides the banner once ads are removed.
     */
    public void refresh() {
        if (adsRemoved && banner != null) {
            banner.setVisibility(View.GONE);
        }
    }
}
