/*
 * Supplies a fixed log message for an in-app purchase that is not logged because its product ID is
 * empty.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nf0 extends Lambda implements Function0 {
    public static final nf0 a = new nf0();

    public nf0() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "The productId is empty, not logging in-app purchase to Braze.";
    }
}
