package com.valvirio.android;

/** Renamed kotlin.UInt. Its constructor-impl, which Java cannot call by name, is the identity
 * on the int bits. */
public final class UInt {
    private UInt() {
    }

    public static int b(int value) {
        return value;
    }
}
