/*
 * Zero-argument function object returning a fixed message that adding a subscriber for content
 * card updates failed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x6 extends Lambda implements Function0 {

    public static final x6 a = new x6();

    public x6() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to add subscriber for Content Cards updates.";
    }
}
