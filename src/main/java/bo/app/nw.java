/*
 * Supplies a fixed log message reporting that new feature flags were added to local storage.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nw extends Lambda implements Function0 {
    public static final nw a = new nw();

    public nw() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Added new Feature Flags to local storage.";
    }
}
