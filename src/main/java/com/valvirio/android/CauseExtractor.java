package com.valvirio.android;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

/** Renamed helper of kotlinx-coroutines-guava: the cause of an ExecutionException, which the
 * future always sets. */
public final class CauseExtractor {
    private CauseExtractor() {
    }

    public static Throwable extract(ExecutionException exception) {
        Throwable cause = exception.getCause();
        Intrinsics.checkNotNull(cause);
        return cause;
    }
}
