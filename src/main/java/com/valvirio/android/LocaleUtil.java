package com.valvirio.android;

import java.util.Locale;

import androidx.core.text.TextUtilsCompat;

/** Renamed androidx.core.text.TextUtilsCompat: forwards to the real class. */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static int getLayoutDirection(Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale);
    }
}
