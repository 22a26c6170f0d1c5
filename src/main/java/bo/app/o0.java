/*
 * Defers building a log message for the SDK load time, computing end minus start in nanoseconds
 * and printing it as milliseconds and as nanoseconds.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public final class o0 extends Lambda implements Function0 {
    public final long a;
    public final long b;

    public o0(long endNanos, long startNanos) {
        super(0);
        this.a = endNanos;
        this.b = startNanos;
    }

    @Override
    public Object invoke() {
        // TimeUnit conversion truncates, so a difference of 1500000 nanos prints as 1 ms.
        return "Braze SDK loaded in " + TimeUnit.MILLISECONDS.convert(a - b, TimeUnit.NANOSECONDS) + " ms / " + (a - b) + " nanos";
    }
}
