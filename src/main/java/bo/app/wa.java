/*
 * Zero-argument function object returning a fixed message that geofences are not requested
 * automatically at initialization because of configuration.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wa extends Lambda implements Function0 {

    public static final wa a = new wa();

    public wa() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Not automatically requesting Geofences on initialization due to configuration.";
    }
}
