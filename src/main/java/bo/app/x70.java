/*
 * Zero-argument function object returning a fixed message that the children of a serial coroutine
 * scope are being cancelled.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x70 extends Lambda implements Function0 {

    public static final x70 a = new x70();

    public x70() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Cancelling children of SerialCoroutineScope";
    }
}
