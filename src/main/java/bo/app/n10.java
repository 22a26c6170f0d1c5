/*
 * Supplies a fixed log message for an error while creating JSON, shared through the singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n10 extends Lambda implements Function0 {
    public static final n10 a = new n10();

    public n10() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Error creating JSON.";
    }
}
