/*
 * Stand-in for Lokalise's LokaliseResources (the Lokalise SDK is not served): looks a string up by
 * its key among the app's own string resources; null when the app has none under that key.
 */
package com.lokalise.sdk;

import android.content.Context;

public class LokaliseResources {
    private final Context context;

    public LokaliseResources(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
