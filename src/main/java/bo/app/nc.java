/*
 * Defers building a log message that records the new last successful location request time,
 * printed as a raw long.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nc extends Lambda implements Function0 {
    public final long a;

    public nc(long timeMillis) {
        super(0);
        this.a = timeMillis;
    }

    @Override
    public Object invoke() {
        return "Updating the last successful location request time to: " + a;
    }
}
