/*
 * Lazily built log message reporting the geofence registration limit set by server config;
 * getMaxNumToRegister is read when invoke runs, so the text shows the value at logging time, not
 * at construction.
 */
package app.core;

import com.braze.managers.BrazeGeofenceManager;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogMaxGeofencesNumber extends Lambda<String> implements Function0<String> {

    public final BrazeGeofenceManager geofenceManager;

    public LogMaxGeofencesNumber(BrazeGeofenceManager brazeGeofenceManager) {
        super(0);
        this.geofenceManager = brazeGeofenceManager;
    }

    @Override
    public String invoke() {
        return "Max number to register newly set to " + this.geofenceManager.getMaxNumToRegister() + " via server config.";
    }

}
