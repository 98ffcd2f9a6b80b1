/*
 * Subscription screen with purchase and restore buttons and a privacy policy link. One click
 * handler serves all three views by comparing view ids. Purchase and restore call the static
 * IapManager, which must have been set up first. The link adds a PrivacyPolicyFragment to the
 * container.
 */
package com.solrebex.apphub.swissknife.iap;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrebex.apphub.R;

public class IapActivity extends Activity implements View.OnClickListener, IapFragmentListener {
    private Button purchaseButton, restoreButton;
    private TextView privacyPolicyText;

    @Override
    public void onClick(View v) {
        if (v.getId() == purchaseButton.getId()) {
            IapManager.launchPurchaseFlow(this);
            return;
        }
        if (v.getId() == restoreButton.getId()) {
            IapManager.restoreSubscription(this);
            return;
        }
        if (v.getId() == privacyPolicyText.getId()) {
            // The transaction goes on the back stack, so back removes the fragment and returns to
            // this screen; the fragment needs this activity to be an IapFragmentListener when it
            // attaches.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.container, new PrivacyPolicyFragment());
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);
        purchaseButton = findViewById(R.id.iapbutton);
        restoreButton = findViewById(R.id.restorebutton);
        privacyPolicyText = findViewById(R.id.privacypolicytxt);
        purchaseButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
    }
}
