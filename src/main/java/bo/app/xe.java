/*
 * Zero-argument function object returning a fixed message that the SDK is disabled, so no session
 * is opened.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xe extends Lambda implements Function0 {

    public static final xe a = new xe();

    public xe() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "SDK is disabled. Not opening session.";
    }
}
