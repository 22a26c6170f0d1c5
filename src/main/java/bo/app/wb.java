package bo.app;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

/**
 * Stateless message supplier. The single shared instance is reused on every call.
 */
public final class wb extends ArityLambda implements Function0 {

    public static final wb a = new wb();

    public wb() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Tearing down all geofences.";
    }
}
