/*
 * Tests that a non-null string has at least one character; a null value fails the Intrinsics
 * check.
 */
package com.zoho.desk.conversation.util;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringUtil {

    public static final boolean isNotEmpty(@NonNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.length() > 0;
    }
}
