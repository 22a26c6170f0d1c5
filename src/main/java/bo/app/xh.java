/*
 * Function object capturing an alias that returns a message saying setting that alias failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xh extends Lambda implements Function0 {

    public final String a;

    public xh(String alias) {
        super(0);
        this.a = alias;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to set alias: " + this.a;
    }
}
