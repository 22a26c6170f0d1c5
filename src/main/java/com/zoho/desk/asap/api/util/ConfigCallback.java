/*
 * Callback for the configuration request: when Retrofit delivers a configuration, it saves it to
 * the SDK preferences and then calls the argument-less onSuccess, so a subclass only needs to
 * implement that method and onFailure.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPConfiguration;

/** Receives the portal's configuration (web/mobileapp), stores it, then tells {@link #onSuccess}. */
public abstract class ConfigCallback extends ResponseCallback<ASAPConfiguration> {

    private final Context context;

    public ConfigCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess();

    /**
     * Saving comes first, so when the subclass's onSuccess runs, the new configuration can already
     * be read back from the preferences.
     */
    @Override
    public void onSuccess(ASAPConfiguration configuration) {
        ZohoDeskPrefUtil.getInstance(context).saveConfiguration(configuration);
        onSuccess();
    }
}
