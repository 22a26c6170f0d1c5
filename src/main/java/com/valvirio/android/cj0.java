package com.valvirio.android;

import android.content.res.Configuration;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

/** Renamed androidx.core.os.ConfigurationCompat: forwards to the real class. */
public final class cj0 {
    private cj0() {
    }

    public static LocaleListCompat a(Configuration configuration) {
        return ConfigurationCompat.getLocales(configuration);
    }
}
