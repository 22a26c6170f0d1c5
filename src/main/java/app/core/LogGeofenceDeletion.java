package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class LogGeofenceDeletion extends ArityLambda<String> implements Function0<String> {

    /**
     * One shared instance is reused by every caller, because the message carries no state.
     */
    public static final LogGeofenceDeletion instance = new LogGeofenceDeletion();

    public LogGeofenceDeletion() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Deleting locally stored geofences.";
    }

}
