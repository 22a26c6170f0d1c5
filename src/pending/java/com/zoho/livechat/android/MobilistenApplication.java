/*
 * Runs AppInitializer and then MobilistenInitProvider with this application before calling
 * Application.onCreate.
 */
package com.zoho.livechat.android;

import android.app.Application;

import com.valvirio.android.AppInitializer;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

public final class MobilistenApplication extends Application {
    @Override
    public void onCreate() {
        AppInitializer.Companion.initialize$default(AppInitializer.Companion, this, false, 2, null);
        MobilistenInitProvider.Companion.initialize(this);
        super.onCreate();
    }
}
