package app.core;

import com.valvirio.android.ArityLambda;

import kotlin.jvm.functions.Function0;

/**
 * Constant text without captured state. Callers reuse the single shared instance.
 */
public final class FeedRefreshRequestLog extends ArityLambda implements Function0 {
    public static final FeedRefreshRequestLog instance = new FeedRefreshRequestLog();

    public FeedRefreshRequestLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Requesting feed refresh in next sync";
    }
}
