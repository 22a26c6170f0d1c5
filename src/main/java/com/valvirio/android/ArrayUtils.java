package com.valvirio.android;

import kotlin.collections.ArraysKt;

/** Renamed kotlin.collections.ArraysKt: forwards to the real class. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> T first(T[] array) {
        return ArraysKt.first(array);
    }
}
