package com.valvirio.android;

import kotlin.coroutines.jvm.internal.Boxing;

/** Renamed kotlin.coroutines.jvm.internal.Boxing: forwards to the real class. */
public final class BooleanBoxKt {
    private BooleanBoxKt() {
    }

    public static Boolean boxBoolean(boolean value) {
        return Boxing.boxBoolean(value);
    }
}
