/*
 * Supplies a fixed log message saying an already logged control impression for an in-app message
 * is ignored.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n00 extends Lambda implements Function0 {
    public static final n00 a = new n00();

    public n00() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Control impression already logged for this in-app message. Ignoring.";
    }
}
