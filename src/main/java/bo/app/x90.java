/*
 * Zero-argument function object returning a fixed message that storage holds no open session.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x90 extends Lambda implements Function0 {

    public static final x90 a = new x90();

    public x90() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "No stored open session in storage.";
    }
}
