/*
 * Shared single-instance function that maps a MapEntry to its value in upper case.
 */
package com.zoho.gc.livechat.util;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.MapEntry;
import com.valvirio.android.StringUtils;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class UpperCaseMapper extends Lambda implements Function1 {
    public static final UpperCaseMapper INSTANCE = new UpperCaseMapper();

    @Override
    public final Object invoke(Object it) {
        // String.valueOf turns a null result of normalize into the text null before upper-casing.
        // Locale.ROOT keeps the result the same under every device locale, avoiding rules such as
        // the Turkish dotted i. An argument that is not a MapEntry throws ClassCastException.
        String upperCased = String.valueOf(StringUtils.normalize(((MapEntry)it).getValue())).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCased, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return upperCased;
    }

    public UpperCaseMapper() {
        super(1);
    }
}
