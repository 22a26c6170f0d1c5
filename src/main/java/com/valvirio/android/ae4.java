package com.valvirio.android;

import kotlin.ResultKt;

/** Renamed kotlin.ResultKt: forwards to the real class. */
public final class ae4 {
    private ae4() {
    }

    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
