package com.solrebex.apphub;

import android.app.Application;

import com.solrebex.apphub.swissknife.iap.IapManager;

/**
 * Sets up billing once when the app starts, so purchase and restore have a client and an owned
 * subscription is granted again on each start.
 */
public class AppHubApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        IapManager.setUp(this);
    }
}
