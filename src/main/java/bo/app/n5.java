/*
 * Defers building a log message for a failed geofence refresh request, reporting as true or false
 * whether the rate limit was ignored.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n5 extends Lambda implements Function0 {
    public final boolean a;

    public n5(boolean ignoreRateLimit) {
        super(0);
        this.a = ignoreRateLimit;
    }

    @Override
    public Object invoke() {
        return "Failed to request geofence refresh with rate limit ignore: " + a;
    }
}
