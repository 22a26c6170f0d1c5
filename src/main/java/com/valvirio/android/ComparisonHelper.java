package com.valvirio.android;

import kotlin.comparisons.ComparisonsKt;

/** Renamed kotlin.comparisons.ComparisonsKt: forwards to the real class. */
public final class ComparisonHelper {
    private ComparisonHelper() {
    }

    public static <T extends Comparable<?>> int compare(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
