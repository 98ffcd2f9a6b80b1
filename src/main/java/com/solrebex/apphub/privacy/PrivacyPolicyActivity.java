/*
 * Activity that shows the bundled policy2.html asset in a WebView after filling its %email%,
 * %developer% and %app% placeholders from string resources. The asset is read by a loader
 * identical to the one in ConsentManager.
 */
package com.solrebex.apphub.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.solrebex.apphub.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PrivacyPolicyActivity extends Activity {

    /**
     * Joins asset lines with no separator, since readLine drops terminators. An IOException
     * returns whatever was read before it, which may be nothing.
     */
    private String loadPolicyText() {
        BufferedReader in = null;
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            in = new BufferedReader(new InputStreamReader(getAssets().open("policy2.html")));
            while (true) {
                line = in.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException e2) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        WebView webView = findViewById(R.id.webView);
        String text = loadPolicyText();
        // Each replace swaps every occurrence; for example, two %app% markers both become the
        // app_name string.
        text = text.replace("%email%", getString(R.string.email)).replace("%developer%", getString(R.string.developer)).replace("%app%", getString(R.string.app_name));
        // loadDataWithBaseURL takes the HTML as it is, whereas loadData expects characters such as
        // # and % to be percent-encoded.
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
    }
}
