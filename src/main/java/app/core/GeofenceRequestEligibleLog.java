/*
 * Supplies the fixed message saying geofences were not yet requested this session, so a request is
 * eligible, returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GeofenceRequestEligibleLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final GeofenceRequestEligibleLog instance = new GeofenceRequestEligibleLog();

    public GeofenceRequestEligibleLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Geofences have not been requested for the current session yet. Request is eligible.";
    }
}
