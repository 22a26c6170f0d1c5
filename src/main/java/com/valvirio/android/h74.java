package com.valvirio.android;

import kotlin.ranges.RangesKt;

/** Renamed kotlin.ranges.RangesKt: forwards to the real class. */
public final class h74 {
    private h74() {
    }

    public static int d(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }
}
