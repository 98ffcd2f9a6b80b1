/*
 * Hosts the ringtone list. On creation it may show an engagement prompt, loads a banner, then
 * builds the list, locks a share of the items and wires the adapter and download manager. Item
 * clicks come back through onItemClick: locked items go to the download manager, and unlocked ones
 * replace the current preview playback, which is also stopped on pause. The options menu opens the
 * privacy policy or consent screens, and back returns to the soundboard.
 */
package com.solrebex.apphub.ringtone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.mogli.engagement.EngagementPrompt;
import com.android.mogli.engagement.ItemLocker;
import com.google.ads.consent.ConsentInformation;
import com.solrebex.apphub.R;
import com.solrebex.apphub.engagement.ComeBackDialog;
import com.solrebex.apphub.privacy.ConsentActivity;
import com.solrebex.apphub.privacy.PrivacyPolicyActivity;
import com.solrebex.apphub.soundboard.SoundboardActivity;

import base.BaseActivity;
import base.BannerAdManager;
import app.sounds.ButtonLoader;
import media.ButtonItem;
import media.RingtoneDownloadManager;
import media.RingtoneListener;
import media.RingtonePlayer;
import decoration.ItemDividerDecoration;

import java.util.List;

/**
 * Acts as the item click listener handed to the adapter and as the click listener handed to the
 * banner loader.
 */
public class RingtoneActivity extends BaseActivity implements View.OnClickListener, RingtoneListener {

    /**
     * Ringtone download manager.
     */
    private RingtoneDownloadManager downloadManager;

    /**
     * Adapter for the recycler view.
     */
    private RingtoneAdapter adapter;

    /**
     * Ringtones preview player.
     */
    private MediaPlayer previewPlayer;

    RelativeLayout listLayout;

    SharedPreferences prefs;

    /**
     * Share of items to lock, read from an integer resource in setupList; it stays 0 until then.
     */
    public int lockedPercentage = 0;

    /**
     * Setup the list.
     */
    private void setupList() {
        final List<ButtonItem> ringtones = ButtonLoader.loadButtonItems(this);

        lockedPercentage = getResources().getInteger(R.integer.locked_percentage);

        // Locks part of the loaded list by the configured percentage, before any subscription
        // unlock below.
        new ItemLocker<ButtonItem>(this)
        .setItems(ringtones)
        .setLockedPercentage(lockedPercentage)
        .lock();

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so without a stored flag no extra unlock is requested.
        final boolean subscriptionActive = sharedPreferences.getBoolean("subscriptionactive", false);

        if (subscriptionActive) {
            // Requests an unlock covering as many items as the list holds.
            ItemLocker.unlockItems(RingtoneActivity.this, ringtones.size());
        }

        listLayout = findViewById(R.id.list_layout);
        // This is read after any unlock, so the count already includes subscription unlocks.
        final int unlockedCount = ItemLocker.getUnlockedCount(this);

        final boolean showTitle = getResources().getBoolean(R.bool.show_button_text);

        adapter = new RingtoneAdapter(this, ringtones, this, showTitle, unlockedCount);

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(
                new ItemDividerDecoration(this)
                        .setColor(Color.GRAY)
                        .build());

        // Built last because it takes the adapter; onItemClick uses it for locked items.
        downloadManager = new RingtoneDownloadManager(this, adapter);
    }

    private void markIntroduced() {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag is written only once, but every call still shows the come-back dialog.
        if (!sharedPreferences.contains("introduced")) {
            sharedPreferences.edit().putBoolean("introduced", true).apply();
        }

        ComeBackDialog.showComeBackDialog(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the soundboard screen is opened explicitly.
        startActivity(new Intent(this, SoundboardActivity.class));
    }

    @Override
    public void onClick(View v) {
        markIntroduced();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtone_activity);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The prompt is shown only while the engagement check reports false.
        if (!ItemLocker.isEngaged(this)) {
            EngagementPrompt.show(this);
        }

        BannerAdManager.getInstance().loadBanner(this, this,
                R.id.bannerLayout);

        setupList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case R.id.edit_menu_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;

            case R.id.edit_menu_settings:
                startActivity(new Intent(this, ConsentActivity.class));
                break;
        }

        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here keeps a preview from playing after the screen leaves the foreground.
        RingtonePlayer.stop(previewPlayer);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        final boolean requireConsent = consentInformation.isRequestLocationInEeaOrUnknown();
        // The consent settings item is shown only when the location is in the EEA or unknown.
        menu.findItem(R.id.edit_menu_settings).setVisible(requireConsent);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onItemClick(int position, ButtonItem ringtone, boolean locked) {
        if (locked) {
            // Locked items go to the download manager with the locked flag set, and no preview
            // plays.
            downloadManager.handleClick(position, ringtone, true);
        } else {
            // Any running preview is stopped first, so only one plays at a time.
            RingtonePlayer.stop(previewPlayer);

            try {
                previewPlayer = RingtonePlayer.play(this, ringtone);
            } catch (final Exception e) {
                // A failed start is only logged; previewPlayer keeps its earlier, stopped player
                // and the list is still refreshed.
                e.printStackTrace();
            }

            adapter.refresh();
        }
    }
}
