/*
 * Supplies a fixed log message for an exception while confirming and unlocking JSON objects, via
 * the shared instance a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mp extends Lambda implements Function0 {
    public static final mp a = new mp();

    public mp() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Caught exception confirming and unlocking JSON objects.";
    }
}
