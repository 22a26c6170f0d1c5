/*
 * Supplies a fixed log message for a failure to log a push max campaign, via singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n3 extends Lambda implements Function0 {
    public static final n3 a = new n3();

    public n3() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Failed to log push max campaign";
    }
}
