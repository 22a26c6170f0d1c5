/*
 * Zero-argument function object returning a fixed message that destination bounds are unset, so
 * the whole bitmap is loaded.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xc extends Lambda implements Function0 {

    public static final xc a = new xc();

    public xc() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Destination bounds unset. Loading entire bitmap into memory.";
    }
}
