/*
 * Function object capturing an interval in seconds that returns a message saying server
 * configuration reset the minimum time between geofence requests to it.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xb extends Lambda implements Function0 {

    public final int a;

    public xb(int minIntervalSeconds) {
        super(0);
        this.a = minIntervalSeconds;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Min time since last geofence request reset via server configuration: " + this.a + ".";
    }
}
