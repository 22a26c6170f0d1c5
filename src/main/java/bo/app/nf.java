/*
 * Supplies a fixed log message announcing publication of a new messaging session event, via
 * singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nf extends Lambda implements Function0 {
    public static final nf a = new nf();

    public nf() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Publishing new messaging session event.";
    }
}
