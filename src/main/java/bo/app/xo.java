/*
 * Function object capturing a flag that returns a message saying the image loader's outbound
 * network requests are now disabled when true and enabled when false.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xo extends Lambda implements Function0 {

    public final boolean a;

    public xo(boolean disabled) {
        super(0);
        this.a = disabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "DefaultBrazeImageLoader outbound network requests are now ".concat(this.a ? "disabled" : "enabled");
    }
}
