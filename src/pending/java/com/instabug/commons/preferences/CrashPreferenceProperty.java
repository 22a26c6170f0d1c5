/*
 * Preference property bound to the crash SharedPreferences. The preferences come from
 * CrashPrefsFactory, which runs lazily on the first getPref call; the result is then reused for
 * every later access through the same property.
 */
package com.instabug.commons.preferences;

import android.content.SharedPreferences;

import kotlin.LazyKt;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;

import kotlin.Lazy;

public final class CrashPreferenceProperty extends PreferencesProperty {

    private final Lazy preferences;

    public CrashPreferenceProperty(String key, Object defaultValue) {
        super(key, defaultValue);
        // The factory does not run here, so constructing a property never touches storage.
        this.preferences = LazyKt.lazy(CrashPrefsFactory.INSTANCE);
    }

    @Override
    public SharedPreferences getPref() {
        return (SharedPreferences) this.preferences.getValue();
    }
}
