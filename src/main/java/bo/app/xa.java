/*
 * Zero-argument function object returning a fixed message that geofences stay off because
 * geofences or location collection are disabled in local configuration.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xa extends Lambda implements Function0 {

    public static final xa a = new xa();

    public xa() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Braze Geofences disabled or Braze location collection disabled in local configuration. Geofences not enabled.";
    }
}
