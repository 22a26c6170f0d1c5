/*
 * Supplies a fixed log message for a failure to log a storage exception, via singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nv extends Lambda implements Function0 {
    public static final nv a = new nv();

    public nv() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Failed to log storage exception";
    }
}
