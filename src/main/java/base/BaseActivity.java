package base;

import android.app.Activity;

/**
 * The base of the app's screens that show the banner and the options menu.
 */
public class BaseActivity extends Activity {
}
