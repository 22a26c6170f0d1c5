/*
 * Case-insensitive membership test used as a Kotlin sequence predicate: given a query parameter
 * name, it reports whether that name, lowercased with the root locale, appears in the supplied
 * list.
 */
package com.instabug.apm.networkinterception.sanitization;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

final class QueryNameFilter extends Lambda implements Function1 {
    final List<String> lowercaseNames;

    public QueryNameFilter(List list) {
        super(1);
        this.lowercaseNames = list;
    }

    public final Boolean matchesSanitizedName(String str) {
        List<String> list = this.lowercaseNames;
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // The list is compared as is, so it must already hold lowercase entries;
        // QueryParamSanitizer lowercases its keywords before building it.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return Boolean.valueOf(list.contains(lowerCase));
    }

    @Override
    public Object invoke(Object o) {
        return matchesSanitizedName((String) o);
    }
}
