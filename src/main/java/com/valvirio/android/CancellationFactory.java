/*
 * Builds a CancellationException with the given message and attaches the given throwable as its
 * cause before returning it.
 */
package com.valvirio.android;

import java.util.concurrent.CancellationException;

public abstract class CancellationFactory {
    public static final CancellationException createCancellationException(String str, Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        cancellationException.initCause(th);
        return cancellationException;
    }
}
