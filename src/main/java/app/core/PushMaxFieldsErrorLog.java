package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class PushMaxFieldsErrorLog extends ArityLambda implements Function0 {
    public static final PushMaxFieldsErrorLog instance = new PushMaxFieldsErrorLog();

    public PushMaxFieldsErrorLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Error getting required push max fields. Disabling push max.";
    }
}
