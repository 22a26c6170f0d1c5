/*
 * Supplies a fixed log message noting that the stream job coroutine is no longer active, via
 * singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ns extends Lambda implements Function0 {
    public static final ns a = new ns();

    public ns() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Stream job coroutine no longer active";
    }
}
