/*
 * Zero-argument function object returning a fixed message that geofence JSON was null or blank and
 * is not parsed.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wx extends Lambda implements Function0 {

    public static final wx a = new wx();

    public wx() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Received null or blank geofence Json. Not parsing.";
    }
}
