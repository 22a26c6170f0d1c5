/*
 * Supplies a fixed log message saying configuration stops the automatic geofence refresh request
 * on session creation events, via singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mu extends Lambda implements Function0 {
    public static final mu a = new mu();

    public mu() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Not automatically requesting Braze Geofence refresh on session created event due to configuration.";
    }
}
