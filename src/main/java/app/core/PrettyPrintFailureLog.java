/*
 * Supplies the fixed message saying pretty printing JSON threw and a blank string is returned,
 * produced only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PrettyPrintFailureLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final PrettyPrintFailureLog instance = new PrettyPrintFailureLog();

    public PrettyPrintFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Caught Throwable while generating pretty printed json. Returning blank string.";
    }
}
