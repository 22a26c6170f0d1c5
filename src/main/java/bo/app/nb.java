/*
 * Supplies a fixed log message saying geofences are disabled so none are requested, via singleton
 * a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nb extends Lambda implements Function0 {
    public static final nb a = new nb();

    public nb() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Braze geofences not enabled. Not requesting geofences.";
    }
}
