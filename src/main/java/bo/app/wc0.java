/*
 * Zero-argument function object returning a fixed message that test triggered actions were found
 * and a test event is being triggered.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wc0 extends Lambda implements Function0 {

    public static final wc0 a = new wc0();

    public wc0() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Test triggered actions found, triggering test event.";
    }
}
