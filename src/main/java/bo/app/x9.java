/*
 * Zero-argument function object returning a fixed message that creating an event failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x9 extends Lambda implements Function0 {

    public static final x9 a = new x9();

    public x9() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to create event";
    }
}
