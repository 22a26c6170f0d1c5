/*
 * Supplies a fixed log message for reading the stored open session, via singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nh extends Lambda implements Function0 {
    public static final nh a = new nh();

    public nh() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Getting the stored open session";
    }
}
