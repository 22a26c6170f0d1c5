/*
 * Zero-argument function object whose invoke returns a fixed message announcing that the geofences
 * are being torn down.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wb extends Lambda implements Function0 {

    public static final wb a = new wb();

    public wb() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Tearing down all geofences.";
    }
}
