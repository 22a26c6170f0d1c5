package com.valvirio.android;

import kotlin.coroutines.jvm.internal.Boxing;

/** Renamed kotlin.coroutines.jvm.internal.Boxing: forwards to the real class. */
public final class ep {
    private ep() {
    }

    public static Boolean a(boolean value) {
        return Boxing.boxBoolean(value);
    }
}
