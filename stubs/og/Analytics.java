// Stand-in for the analytics service: see README. It sends nothing.
package og;

import android.content.Context;

public class Analytics {

    public static void init(Context context) {
    }
}
