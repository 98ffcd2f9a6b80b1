/*
 * Runs the ad-consent flow with the Google consent SDK. requestConsent asks the SDK for an update,
 * and ConsentUpdateListener may then call showConsentForm to display the eu_consent layout. The
 * form's button listeners read the dialog field to close it and write the nonPersonalized flag, so
 * both fields are state shared with those listener classes. showPrivacyPolicy builds a scrollable
 * dialog from a bundled HTML asset plus the SDK's Google ad provider link.
 */
package com.solrebex.apphub.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInformation;
import com.solrebex.apphub.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ConsentManager {

    /**
     * Set by showConsentForm before its buttons get listeners, which is what lets those listeners
     * cancel it. Showing another form replaces the reference.
     */
    AlertDialog dialog;

    /**
     * Becomes true when the user, or a stored status seen by ConsentUpdateListener inside the EEA,
     * picks NON_PERSONALIZED. The personalized button sets it false. Outside the EEA or after a
     * failed update it keeps its value.
     */
    public boolean nonPersonalized;

    public ConsentManager(Context ctx) {

    }

    /*
    Show the Privacy Policy together with Google's ad partners
     */
    final void showPrivacyPolicy(Activity activity) {
        AlertDialog.Builder builderInner = new AlertDialog.Builder(activity, R.style.Base_Theme_AppCompat_Dialog_Alert);
        ScrollView scrollView = new ScrollView(activity);

        // vertical layout holding the texts
        LinearLayout layoutvertical = new LinearLayout(activity);
        layoutvertical.setOrientation(LinearLayout.VERTICAL);

        // layout params with margins
        LinearLayout.LayoutParams layoutlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, not dp, so these insets take up less physical space on denser
        // screens.
        layoutlp.setMargins(40, 20, 40, 20);

        // Tv my app
        TextView txtMyApp = new TextView(activity);
        String link = "<a href=" + "" + ">";
        StringBuilder myApp = new StringBuilder();
        myApp.append(link).append(activity.getResources().getString(R.string.app_name)).append("</a>");
        // If the asset cannot be opened, the returned text is empty and this view shows no policy
        // text.
        String text = loadPolicyText(activity);
        // String.replace swaps every occurrence of each placeholder; the rest of the template is
        // used as it is.
        text = text.replace("%email%", activity.getString(R.string.email)).replace("%developer%", activity.getString(R.string.developer)).replace("%app%", activity.getString(R.string.app_name));
        txtMyApp.setText(Html.fromHtml(text));
        txtMyApp.setMovementMethod(LinkMovementMethod.getInstance());
        layoutvertical.addView(txtMyApp, layoutlp);

        // Tv google partners
        TextView txtGp = new TextView(activity);
        txtGp.setText(R.string.google_partners);
        txtGp.setPadding(40, 40, 40, 20);
        layoutvertical.addView(txtGp);
        // Only providers whose name is "Google" get a row, one link per match.
        for (AdProvider adProvider : ConsentInformation.getInstance(activity).getAdProviders()) {
            if ("Google".equals(adProvider.getName())) {
                String linkPartners = "<a href=" + adProvider.getPrivacyPolicyUrlString() + ">"  + adProvider.getName() + "</a>";
                TextView txtPartners = new TextView(activity);
                txtPartners.setText(Html.fromHtml(linkPartners));
                txtPartners.setMovementMethod(LinkMovementMethod.getInstance());
                layoutvertical.addView(txtPartners, layoutlp);
            }
        }

        // Add the layout to the scroll view
        scrollView.addView(layoutvertical);

        // add view to the builder view
        builderInner.setTitle(R.string.privacy_policy)
                .setView(scrollView)
                .setPositiveButton(R.string.dialog_close, null);
        // The Close button has a null listener, so pressing it only dismisses the dialog, which is
        // AlertDialog's default.
        AlertDialog dialogoriginal = builderInner.create();
        dialogoriginal.show();
    }

    /**
     * Reads the policy2.html asset line by line into one string. readLine strips line terminators,
     * so the lines "<p>a" and "b</p>" become "<p>ab</p>". An IOException while opening or reading
     * is swallowed and whatever was read so far is returned. Any other throwable is rethrown after
     * the reader is closed.
     */
    private String loadPolicyText(Activity activity) {
        BufferedReader in = null;
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            in = new BufferedReader(new InputStreamReader(activity.getAssets().open("policy2.html")));
            while (true) {
                line = in.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            // Each exit path closes the reader itself and ignores failures from close.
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

    /*
    Log Helper
     */
    void logDebug(String msg) {
        Log.d("GDPR", msg);
    }

    /*
    Show Toast Helper
     */
    void showToast(String msg, Activity activity) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /*
    Request a consent status update
     */
    public void requestConsent(final Activity activity, final ConsentCallback callback) {
        String[] publisherIds = {activity.getString(R.string.admob_publisher_id)};
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        // The SDK answers asynchronously in ConsentUpdateListener, so this method returns before
        // the form is shown or the callback completes.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(this, activity, callback));
    }

    /*
    Initialize Consent Form
     */
    public void showConsentForm(Activity activity, boolean stillSell, ConsentCallback callback) {
        // When stillSell is true, a Close positive button is added so the form can be dismissed
        // without choosing; ConsentUpdateListener passes false.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.eu_consent, null);
        // Not cancelable, so the back key or a tap outside cannot close the form; only its buttons
        // can.
        builder.setView(dialogView).setCancelable(false);
        if (stillSell) {
            builder.setPositiveButton(R.string.dialog_close, null);
        }
        // Stored before the listeners are wired, because they cancel the form through this field.
        dialog = builder.create();
        dialog.show();

        Button btnPersonalized = dialogView.findViewById(R.id.btn_eu_consent_yes);
        Button btnNonPersonalized = dialogView.findViewById(R.id.btn_eu_consent_no);
        Button btnRemoveAds = dialogView.findViewById(R.id.btn_eu_consent_remove_ads);

        btnPersonalized.setOnClickListener(new PersonalizedClickListener(this, activity, callback));
        btnNonPersonalized.setOnClickListener(new NonPersonalizedClickListener(this, activity, callback));
        // Remove ads only closes the form; it neither sets a consent status nor calls the
        // callback.
        btnRemoveAds.setOnClickListener(new RemoveAdsClickListener(this));

        TextView txtLearnMore = dialogView.findViewById(R.id.tv_eu_learn_more);

        // Learn more opens the policy dialog on top of the form and leaves the form open
        // underneath.
        txtLearnMore.setOnClickListener(new LearnMoreClickListener(this, activity));
    }
}
