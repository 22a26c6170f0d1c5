/*
 * Defers building a log message that reports the delay of a newly posted sync runnable, printed as
 * raw milliseconds.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mn extends Lambda implements Function0 {
    public final long a;

    public mn(long delayMs) {
        super(0);
        this.a = delayMs;
    }

    @Override
    public Object invoke() {
        return "Posting new sync runnable with delay " + a + " ms";
    }
}
