/*
 * Supplies a fixed log message for an invalid custom location attribute key, shared through the
 * singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nj extends Lambda implements Function0 {
    public static final nj a = new nj();

    public nj() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Custom location attribute key was invalid. Not setting attribute.";
    }
}
