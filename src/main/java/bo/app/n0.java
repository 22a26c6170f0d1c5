/*
 * Supplies a fixed log message announcing startup of a new user dependency manager, shared through
 * singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n0 extends Lambda implements Function0 {
    public static final n0 a = new n0();

    public n0() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Starting up a new user dependency manager";
    }
}
