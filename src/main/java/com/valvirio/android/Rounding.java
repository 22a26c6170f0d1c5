package com.valvirio.android;

import kotlin.math.MathKt;

/** Renamed kotlin.math.MathKt: forwards to the real class. */
public final class Rounding {
    private Rounding() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
