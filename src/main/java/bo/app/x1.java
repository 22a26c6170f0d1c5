/*
 * Zero-argument function object returning a fixed message that retrieving the device id failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x1 extends Lambda implements Function0 {

    public static final x1 a = new x1();

    public x1() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to retrieve the device id.";
    }
}
