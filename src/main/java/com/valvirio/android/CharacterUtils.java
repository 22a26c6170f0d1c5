/*
 * Static methods that forward code-point counting and locale-aware upper-casing to CharacterHelper
 * and one-char string conversion to CharacterBase.
 */
package com.valvirio.android;

import java.util.Locale;

public abstract class CharacterUtils extends CharacterBase {
    public static int charCount(int codePoint) {
        return CharacterHelper.charCount(codePoint);
    }
    public static String toUpperCase(char c, Locale locale) {
        return CharacterHelper.toUpperCase(c, locale);
    }
    public static String toCharString(char c) {
        return CharacterBase.toCharString(c);
    }
}
