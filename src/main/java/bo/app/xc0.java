/*
 * Zero-argument function object returning a fixed message that no test triggered actions were
 * found.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xc0 extends Lambda implements Function0 {

    public static final xc0 a = new xc0();

    public xc0() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "No test triggered actions found.";
    }
}
