package com.valvirio.android;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Renamed kotlin.TuplesKt: forwards to the real class. */
public final class rc5 {
    private rc5() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
