package com.valvirio.android;

import java.util.Locale;

import kotlin.text.CharsKt;

/** Renamed JVM part of kotlin.text.CharsKt: forwards to the real class. */
public abstract class CharacterHelper {
    public static int charCount(int codePoint) {
        return Character.charCount(codePoint);
    }

    public static String toUpperCase(char c, Locale locale) {
        return CharsKt.uppercase(c, locale);
    }
}
