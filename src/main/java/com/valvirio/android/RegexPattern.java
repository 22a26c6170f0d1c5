package com.valvirio.android;

import kotlin.text.Regex;

/** Renamed kotlin.text.Regex (a final class): holds the real Regex and forwards to it. */
public final class RegexPattern {
    private final Regex regex;

    public RegexPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    public String replace(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }
}
