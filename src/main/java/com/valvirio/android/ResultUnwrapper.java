package com.valvirio.android;

import kotlin.ResultKt;

/** Renamed kotlin.ResultKt: forwards to the real class. */
public final class ResultUnwrapper {
    private ResultUnwrapper() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
