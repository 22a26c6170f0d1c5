/*
 * Supplies the fixed message for a failure to log a throwable, returned only when invoke is
 * called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogThrowableFailureLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final LogThrowableFailureLog instance = new LogThrowableFailureLog();

    public LogThrowableFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to log throwable.";
    }
}
