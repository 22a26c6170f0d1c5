package com.valvirio.android;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Renamed kotlin.coroutines.intrinsics.IntrinsicsKt: forwards to the real class. */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    public static Object getCOROUTINE_SUSPENDED() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public static Object coroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
