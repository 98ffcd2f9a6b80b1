/*
 * Shows the soundboard, a grid of sound buttons partly locked by an ItemLocker: unlocked buttons
 * play a sound, and locked ones are passed to the download manager. onCreate sets the layout,
 * builds the grid, asks for consent when the GDPR flag is set and loads a banner. The activity is
 * itself the RingtoneListener given to the adapter, so row clicks arrive in onItemClick.
 * mediaPlayer holds the last started player so that onPause and later clicks can stop it.
 */
package com.solrebex.apphub.soundboard;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import base.BannerAdManager;
import base.BaseActivity;
import app.sounds.ButtonLoader;

import com.android.mogli.engagement.ItemLocker;
import com.google.ads.consent.ConsentInformation;
import com.solrebex.apphub.R;
import com.solrebex.apphub.engagement.RatingPrompt;
import com.solrebex.apphub.privacy.ConsentActivity;
import com.solrebex.apphub.privacy.ConsentManager;
import com.solrebex.apphub.privacy.PrivacyPolicyActivity;
import com.solrebex.apphub.ringtone.RingtoneActivity;

import java.util.List;

import og.Analytics;
import og.ExitChecker;
import promo.PromoTracker;

import media.ButtonItem;
import media.RingtoneDownloadManager;
import media.RingtoneListener;
import media.RingtonePlayer;

public class SoundboardActivity extends BaseActivity implements RingtoneListener {
    private List<ButtonItem> sounds;
    private SoundAdapter adapter;
    private RingtoneDownloadManager downloadManager;
    private MediaPlayer mediaPlayer;
    private ConsentManager consentForm;
    private ItemLocker<ButtonItem> engagement;
    private int clickCount = 0, lockCount = 0;
    private boolean paused = false;

    private void initSoundGrid() {
        sounds = ButtonLoader.loadButtonItems(this);
        int percent = getResources().getInteger(R.integer.locked_percentage);
        engagement = new ItemLocker<>(this);
        engagement.setItems(sounds).setLockedPercentage(percent).lock();
        // a subscriber gets every sound unlocked
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("subscriptionactive", false)) {
            ItemLocker.unlockItems(this, sounds.size());
        }
        // Read after lock() and any subscriber unlock, so the adapter starts with the final count.
        int unlockedCount = ItemLocker.getUnlockedCount(this);
        RecyclerView gridView = findViewById(R.id.gridView);
        boolean showDesc = getResources().getBoolean(R.bool.show_button_text);
        adapter = new SoundAdapter(this, sounds, this, unlockedCount, showDesc);
        assert gridView != null;
        gridView.setAdapter(adapter);
        Analytics.init(this);
        gridView.setLayoutManager(createLayoutManager());
        gridView.setAdapter(adapter);
        // Created after the adapter because the download manager takes it as an argument.
        downloadManager = new RingtoneDownloadManager(this, adapter);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // A value of 1 gives a vertical list; any other value, e.g. 3, gives a grid with that many
        // columns.
        int cols = getResources().getInteger(R.integer.colum_num);
        if (cols == 1) {
            return new LinearLayoutManager(this);
        }
        else {
            return new GridLayoutManager(this, cols);
        }
    }

    @Override
    public void onBackPressed() {
        // When ExitChecker refuses the exit, back shows the mood prompt instead of closing the
        // screen.
        if (ExitChecker.canExit(this)) {
            super.onBackPressed();
        }
        else {
            RatingPrompt.promptMood(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soundboard_activity);
        // Grid setup must follow setContentView, because it looks up gridView in the inflated
        // layout.
        initSoundGrid();
        if (getResources().getBoolean(R.bool.enable_gdpr)) {
            consentForm = new ConsentManager(this);
            consentForm.requestConsent(this, new SoundboardConsentCallback(this));
        }
        BannerAdManager.getInstance().loadBanner(getApplicationContext(), this, R.id.bannerLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();
        if (id == R.id.share) {
            PromoTracker.show(this, 1);
            handled = true;
        }
        else if (id == R.id.ringtones) {
            Intent intent = new Intent(this, RingtoneActivity.class);
            startActivity(intent);
            // finish() takes the soundboard off the back stack, so back from the ringtone screen
            // does not return here.
            finish();
            handled = true;
        }
        else {
            if (id == R.id.edit_menu_privacy_policy) {
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
            else if (id == R.id.edit_menu_settings) {
                Intent intent = new Intent(this, ConsentActivity.class);
                startActivity(intent);
            }
            // Privacy policy and settings start their screens but still take the return value from
            // the superclass.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing sound when the activity leaves the foreground; paused records that
        // this happened.
        RingtonePlayer.stop(mediaPlayer);
        paused = true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The settings item is shown only when the consent library reports an EEA or unknown
        // location and the GDPR flag is also on.
        boolean formAvailable = ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown();
        menu.findItem(R.id.edit_menu_settings).setVisible(formAvailable && getResources().getBoolean(R.bool.enable_gdpr));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(int position, ButtonItem button, boolean locked) {
        // Unless multiple plays are allowed, the previous player is stopped first, even when the
        // clicked button is locked.
        if (!getResources().getBoolean(R.bool.allow_multi_plays)) {
            RingtonePlayer.stop(mediaPlayer);
        }
        if (!locked) {
            try {
                // The new player is kept so onPause or the next click can stop it; if play throws,
                // the exception is printed and mediaPlayer keeps its previous value.
                mediaPlayer = RingtonePlayer.play(this, button);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // Locked buttons go to the download manager instead of playing.
            downloadManager.handleClick(position, button, locked);
        }
    }
}
