/*
 * Persists the language and version of downloaded label and timezone data in the private
 * ZohoGCPreferences store. Labels and timezones each use their own pair of keys, written together
 * by a save method and read back one at a time, with version 0 and language en_us returned when
 * nothing has been saved.
 */
package com.zoho.gc.livechat.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class I18PreferenceStore {
    public SharedPreferences preferences;

    public I18PreferenceStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPref = context.getSharedPreferences("ZohoGCPreferences", Context.MODE_PRIVATE);
        this.preferences = sharedPref;
    }

    public final void saveLabels(String language, int version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("i18_labels_language", language);
        editor.putInt("i18_labels_version", version);
        // commit writes synchronously on the calling thread and returns a success flag that is not
        // checked here.
        editor.commit();
    }

    public final int getLabelsVersion() {
        return preferences.getInt("i18_labels_version", 0);
    }

    public final String getLabelsLanguage() {
        String string = preferences.getString("i18_labels_language", "en_us");
        // The empty-string fallback applies only if null was stored under the key; a missing key
        // yields en_us.
        return string != null ? string : "";
    }

    public final void saveTimezone(String language, int version) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("i18_timezone_language", language);
        editor.putInt("i18_timezone_version", version);
        editor.commit();
    }

    public final int getTimezoneVersion() {
        return preferences.getInt("i18_timezone_version", 0);
    }

    public final String getTimezoneLanguage() {
        String string = preferences.getString("i18_timezone_language", "en_us");
        return string != null ? string : "";
    }
}
