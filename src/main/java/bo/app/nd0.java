/*
 * Supplies a fixed log message for null or blank trigger condition JSON that is not parsed, via
 * singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nd0 extends Lambda implements Function0 {
    public static final nd0 a = new nd0();

    public nd0() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Received null or blank trigger condition Json. Not parsing.";
    }
}
