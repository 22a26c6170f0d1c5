package com.valvirio.android;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Renamed kotlin.collections.MapsKt: forwards to the real class. */
public final class MapBuilders {
    private MapBuilders() {
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> hashMapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.hashMapOf(pairs);
    }
}
