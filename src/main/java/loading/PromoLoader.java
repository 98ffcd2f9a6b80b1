package loading;

import android.content.Context;

import com.solrebex.apphub.R;

import model.PromoApp;

import java.util.ArrayList;
import java.util.List;

public class PromoLoader {

    /**
     * The apps listed in cp_apps, less this app itself, with icon URLs from cp_icon_url.
     */
    public static List<PromoApp> load(Context context) {
        List<PromoApp> apps = new ArrayList<>();
        for (String appId : context.getResources().getStringArray(R.array.cp_apps)) {
            if (!appId.equals(context.getPackageName())) {
                apps.add(new PromoApp(appId, context.getString(R.string.cp_icon_url, appId)));
            }
        }
        return apps;
    }
}
