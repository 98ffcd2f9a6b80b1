/*
 * Drives the consent, privacy policy and subscription flows through real activities under
 * Robolectric. The consent tests start SoundboardActivity and call ConsentManager.requestConsent
 * with a callback that sets the completed field. They then read the form from ShadowDialog and the
 * stored choice from ConsentInformation. The billing tests record an owned purchase with
 * BillingClient.recordPurchaseForTest and read the "subscriptionactive" preference that the app
 * writes.
 */
package com.solrebex.apphub.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.mogli.engagement.ItemLocker;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.solrebex.apphub.R;
import com.solrebex.apphub.soundboard.SoundboardActivity;
import com.solrebex.apphub.swissknife.iap.IapActivity;
import com.solrebex.apphub.swissknife.iap.PrivacyPolicyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import base.BannerAdManager;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private boolean completed;

    @After
    public void bringAdsBack() {
        // The tests that restore or start with an owned subscription set this static flag to true,
        // and nothing else here clears it, so without this reset later tests would get no banner.
        BannerAdManager.adsRemoved = false;
    }

    private SoundboardActivity startSoundboard() {
        return Robolectric.buildActivity(SoundboardActivity.class).setup().get();
    }

    private AlertDialog showConsentForm() {
        SoundboardActivity activity = startSoundboard();
        // The callback only flips completed, which lets a test tell whether requestConsent
        // finished. The cast assumes the latest dialog is an AlertDialog and gives null when none
        // was shown.
        new ConsentManager(activity).requestConsent(activity, () -> completed = true);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void assertTheStoredChoiceCompletesWithoutTheForm() {
        // Clears the previous form so that the null check below sees only a dialog shown by this
        // second request.
        ShadowDialog.reset();
        completed = false;
        showConsentForm();
        // With a choice already stored, requestConsent must call back at once without showing any
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(completed);
    }

    private ConsentStatus status() {
        return ConsentInformation.getInstance(app).getConsentStatus();
    }

    @Test
    public void privacyPolicyShowsThePolicyWithTheAppsDetails() {
        SoundboardActivity activity = startSoundboard();
        shadowOf(activity).clickMenuItem(R.id.edit_menu_privacy_policy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // Reads the HTML passed to the WebView's last loadDataWithBaseURL call.
        String html = shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Privacy policy of AppHub Soundboard"));
        assertTrue(html.contains("Solrebex built") && html.contains("Questions: contact@example.com"));
        assertFalse(html.contains("%"));
    }

    @Test
    public void nonPersonalizedChoiceIsStoredAndTheFormIsNotAskedAgain() {
        AlertDialog form = showConsentForm();
        form.findViewById(R.id.btn_eu_consent_no).performClick();
        assertFalse(form.isShowing());
        assertTrue(completed);
        assertEquals(ConsentStatus.NON_PERSONALIZED, status());
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertTheStoredChoiceCompletesWithoutTheForm();
    }

    @Test
    public void personalizedChoiceIsStored() {
        showConsentForm().findViewById(R.id.btn_eu_consent_yes).performClick();
        assertTrue(completed);
        assertEquals(ConsentStatus.PERSONALIZED, status());
        assertTheStoredChoiceCompletesWithoutTheForm();
    }

    @Test
    public void aFailedConsentUpdateStillCompletes() {
        SoundboardActivity activity = startSoundboard();
        // Builds the listener directly and feeds it the failure callback, so no network fetch
        // happens, and completion must still run after a failed update.
        new ConsentUpdateListener(new ConsentManager(activity), activity, () -> completed = true)
                .onFailedToUpdateConsentInfo("offline");
        assertTrue(completed);
    }

    @Test
    public void removeAdsOnlyClosesTheForm() {
        AlertDialog form = showConsentForm();
        // Remove ads closes the form without completing or storing a choice, so the status stays
        // UNKNOWN.
        form.findViewById(R.id.btn_eu_consent_remove_ads).performClick();
        assertFalse(form.isShowing());
        assertFalse(completed);
        assertEquals(ConsentStatus.UNKNOWN, status());
    }

    @Test
    public void learnMoreListsOnlyTheGooglePartnersAsLinks() {
        AlertDialog form = showConsentForm();
        form.findViewById(R.id.tv_eu_learn_more).performClick();
        // Learn more opens a second AlertDialog over the form, which stays open beneath it.
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing() && policy != form);
        // The policy's custom view holds a ScrollView whose single LinearLayout has three
        // children, and the third reads "Google".
        ScrollView scroll = (ScrollView) ((ViewGroup) policy.findViewById(android.R.id.custom)).getChildAt(0);
        LinearLayout texts = (LinearLayout) scroll.getChildAt(0);
        assertEquals(3, texts.getChildCount());
        assertEquals("Google", ((TextView) texts.getChildAt(2)).getText().toString());
    }

    @Test
    public void settingsShowWhenConsentIsRequiredAndStoreTheSwitch() {
        SoundboardActivity activity = startSoundboard();
        // RoboMenu is Robolectric's in-memory menu. The test calls onCreateOptionsMenu and then
        // onPrepareOptionsMenu, the order the framework uses, before reading visibility.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.edit_menu_settings).isVisible());

        shadowOf(activity).clickMenuItem(R.id.edit_menu_settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ConsentActivity settings = Robolectric.buildActivity(ConsentActivity.class, intent).setup().get();
        Switch consent = settings.findViewById(R.id.consent);
        // The switch starts unchecked. Checking it stores NON_PERSONALIZED and unchecking it
        // stores PERSONALIZED, each at once.
        assertFalse(consent.isChecked());
        consent.setChecked(true);
        assertEquals(ConsentStatus.NON_PERSONALIZED, status());
        consent.setChecked(false);
        assertEquals(ConsentStatus.PERSONALIZED, status());

        settings.findViewById(R.id.gotoiap).performClick();
        assertEquals(IapActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean subscribed() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("subscriptionactive", false);
    }

    @Test
    public void purchaseNeverPays() {
        IapActivity iap = Robolectric.buildActivity(IapActivity.class).setup().get();
        // The billing client ends every purchase flow as cancelled, so the subscription flag stays
        // false.
        iap.findViewById(R.id.iapbutton).performClick();
        assertFalse(subscribed());
    }

    @Test
    public void restoringAnOwnedSubscriptionRemovesAdsAndUnlocksEverything() {
        SoundboardActivity soundboard = startSoundboard();
        // Child 0 of bannerLayout is the banner view that BannerAdManager added while ads are on.
        View banner = ((ViewGroup) soundboard.findViewById(R.id.bannerLayout)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Saves an owned "subs" purchase in the billing client's preferences, which the restore
        // button's queryPurchases then finds.
        BillingClient.recordPurchaseForTest(app, "subs", "premium_subscription");
        IapActivity iap = Robolectric.buildActivity(IapActivity.class).setup().get();
        iap.findViewById(R.id.restorebutton).performClick();
        assertTrue(subscribed());
        assertEquals("Subscription Active!", ShadowToast.getTextOfLatestToast());
        // The existing banner is hidden with GONE rather than removed, while a soundboard started
        // afterwards adds no banner at all, as the last line checks.
        assertEquals(View.GONE, banner.getVisibility());
        // The check is at least 6 because all six soundboard sounds must then be unlocked.
        assertTrue(ItemLocker.getUnlockedCount(app) >= 6);
        assertEquals(0, ((ViewGroup) startSoundboard().findViewById(R.id.bannerLayout)).getChildCount());
    }

    @Test
    public void anOwnedSubscriptionIsGrantedOnTheNextStart() {
        BillingClient.recordPurchaseForTest(app, "subs", "premium_subscription");
        // Running the application's onCreate again replays app start, which must find the recorded
        // purchase and grant the subscription without opening IapActivity.
        app.onCreate();
        assertTrue(subscribed() && BannerAdManager.adsRemoved);
    }

    @Test
    public void policyTextOpensThePolicyFragment() {
        IapActivity iap = Robolectric.buildActivity(IapActivity.class).setup().get();
        iap.findViewById(R.id.privacypolicytxt).performClick();
        // The fragment transaction is committed asynchronously, so executePendingTransactions runs
        // it before findFragmentById looks for it.
        iap.getFragmentManager().executePendingTransactions();
        assertTrue(iap.getFragmentManager().findFragmentById(R.id.container) instanceof PrivacyPolicyFragment);
    }
}
