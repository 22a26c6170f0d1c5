/*
 * Zero-argument function object returning a fixed message that requesting a content card refresh
 * failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wt extends Lambda implements Function0 {

    public static final wt a = new wt();

    public wt() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to request a content card refresh.";
    }
}
