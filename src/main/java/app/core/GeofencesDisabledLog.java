/*
 * Supplies the fixed message saying geofences are not enabled and none are added to local storage,
 * returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GeofencesDisabledLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final GeofencesDisabledLog instance = new GeofencesDisabledLog();

    public GeofencesDisabledLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Braze geofences not enabled. Not adding new geofences to local storage.";
    }
}
