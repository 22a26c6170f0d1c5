/*
 * Zero-argument function object returning a fixed message that a call to shut down the request
 * framework arrived.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x60 extends Lambda implements Function0 {

    public static final x60 a = new x60();

    public x60() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Got call to shutdown request framework";
    }
}
