package com.valvirio.android;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Renamed kotlin.text.Charsets: the charset it hands out is the real UTF_8. */
public final class CharsetHolder {
    public static final Charset charset = Charsets.UTF_8;

    private CharsetHolder() {
    }
}
