/*
 * Immutable holder of the exception that ended an operation, as a SharedBase subtype.
 */
package com.valvirio.android;

import kotlin.jvm.internal.Intrinsics;

public final class FailureResult extends SharedBase {
    public final Throwable exception;

    public FailureResult(Throwable finalException) {
        super(null);
        // A null exception throws NullPointerException here, so getException never returns null.
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.exception = finalException;
    }

    public final Throwable getException() {
        return this.exception;
    }
}
