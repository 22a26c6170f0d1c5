/*
 * Fixed log message for deleting locally stored geofences; with no captured values, the static
 * instance serves as a shared copy.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogGeofenceDeletion extends Lambda<String> implements Function0<String> {

    public static final LogGeofenceDeletion instance = new LogGeofenceDeletion();

    public LogGeofenceDeletion() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Deleting locally stored geofences.";
    }

}
