package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

public final class OfflineFeedFailureLog extends ArityLambda implements Function0 {
    public static final OfflineFeedFailureLog instance = new OfflineFeedFailureLog();
    public OfflineFeedFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to retrieve and publish feed from offline cache.";
    }
}
