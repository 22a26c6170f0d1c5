/*
 * Zero-argument function object returning a fixed message that the SDK is disabled, so nothing is
 * written to the user cache.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xe0 extends Lambda implements Function0 {

    public static final xe0 a = new xe0();

    public xe0() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "SDK is disabled. Not writing to user cache.";
    }
}
