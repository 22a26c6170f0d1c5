/*
 * Zero-argument function object returning a fixed message that an attempt to unlock the server
 * config info is starting.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x80 extends Lambda implements Function0 {

    public static final x80 a = new x80();

    public x80() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Attempting to unlock server config info";
    }
}
