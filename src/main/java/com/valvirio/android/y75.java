package com.valvirio.android;

import java.util.Locale;

import androidx.core.text.TextUtilsCompat;

/** Renamed androidx.core.text.TextUtilsCompat: forwards to the real class. */
public final class y75 {
    private y75() {
    }

    public static int a(Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale);
    }
}
