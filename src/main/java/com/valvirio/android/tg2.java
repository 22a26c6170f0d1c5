package com.valvirio.android;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Renamed kotlin.coroutines.intrinsics.IntrinsicsKt: forwards to the real class. */
public final class tg2 {
    private tg2() {
    }

    public static Object d() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
