package com.valvirio.android;

import kotlin.text.Regex;

/** Renamed kotlin.text.Regex (a final class): holds the real Regex and forwards to it. */
public final class r94 {
    private final Regex regex;

    public r94(String pattern) {
        this.regex = new Regex(pattern);
    }

    public String g(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }
}
