/*
 * Zero-argument function object returning a fixed message about an exception caught while reading
 * the phone carrier name.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wp extends Lambda implements Function0 {

    public static final wp a = new wp();

    public wp() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Caught exception while reading the phone carrier name.";
    }
}
