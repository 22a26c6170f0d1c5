/*
 * Zero-argument function object returning a fixed message that reading date and time from the
 * network failed, so system time is used.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wn extends Lambda implements Function0 {

    public static final wn a = new wn();

    public wn() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Error reading date and time from network. Using system time instead.";
    }
}
