package com.valvirio.android;

import kotlin.text.StringsKt;

/** Renamed kotlin.text.StringsKt: forwards to the real class (the $default forms take the
 * default-argument mask of the compiled call). */
public final class ty4 {
    private ty4() {
    }

    public static boolean R(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean x(String text, String other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.equals(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static String G(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
