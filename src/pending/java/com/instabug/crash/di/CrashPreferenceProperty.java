/*
 * Preference property that looks up its store from CrashServiceLocator on every getPref call, so
 * the store is null whenever Instabug has no application context.
 */
package com.instabug.crash.di;

import android.content.SharedPreferences;

import com.instabug.library.internal.sharedpreferences.PreferencesProperty;

public final class CrashPreferenceProperty extends PreferencesProperty {
    public CrashPreferenceProperty(String key, Object value) {
        super(key, value);
    }

    @Override
    public SharedPreferences getPref() {
        return CrashServiceLocator.INSTANCE.getPrefs();
    }
}
