package com.valvirio.android;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Text checks of the app, and kotlin.text.StringsKt under its renamed name: the stdlib members
 * that the tree calls (the ones taking a mask and a marker are their `$default` forms, whose
 * defaults the callers pass already) hand on to StringsKt.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The text of [value] without its outer white space. */
    public static String normalize(Object value) {
        return StringsKt.trim(String.valueOf(value)).toString();
    }

    public static boolean equalsDefault(String a, String b, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** StringsKt.contains under its second renamed name. */
    public static boolean R(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask,
            Object marker) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlankText(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static boolean isSameText(String a, String b) {
        return StringsKt.equals(a, b, false);
    }

    /** Whether two currency codes are the same, whatever their case. */
    public static boolean isSameCode(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
