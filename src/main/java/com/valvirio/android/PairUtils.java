package com.valvirio.android;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Renamed kotlin.TuplesKt: forwards to the real class. */
public final class PairUtils {
    private PairUtils() {
    }

    public static <A, B> Pair<A, B> to(A first, B second) {
        return TuplesKt.to(first, second);
    }

    public static <A, B> Pair<A, B> toPair(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
