/*
 * Captures a throwable so a message saying a duplicate error is not logged is built only on
 * invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DuplicateErrorLog extends Lambda implements Function0 {
    public final Throwable throwable;
    public DuplicateErrorLog(Throwable throwable) {
        super(0);
        this.throwable = throwable;
    }

    @Override
    public final Object invoke() {
        // Concatenation uses the throwable's toString; a null throwable gives the text null.
        return "Not logging duplicate error: " + this.throwable;
    }
}
