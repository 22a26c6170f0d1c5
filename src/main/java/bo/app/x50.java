/*
 * Zero-argument function object returning a fixed message that getMethodQuietly failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x50 extends Lambda implements Function0 {

    public static final x50 a = new x50();

    public x50() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed getMethodQuietly";
    }
}
