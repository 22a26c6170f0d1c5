package bo.app;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

/**
 * Stateless message supplier, so one shared instance is reused for every log call.
 */
public final class xe extends ArityLambda implements Function0 {

    public static final xe a = new xe();

    public xe() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "SDK is disabled. Not opening session.";
    }
}
