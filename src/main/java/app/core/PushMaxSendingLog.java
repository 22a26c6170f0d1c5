package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

/**
 * Constant text, so one shared instance serves every send.
 */
public final class PushMaxSendingLog extends ArityLambda implements Function0 {
    public static final PushMaxSendingLog instance = new PushMaxSendingLog();

    public PushMaxSendingLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Sending Push Max data";
    }
}
