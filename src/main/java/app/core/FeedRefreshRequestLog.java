/*
 * Supplies the fixed message saying a feed refresh is requested for the next sync, returned only
 * when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FeedRefreshRequestLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final FeedRefreshRequestLog instance = new FeedRefreshRequestLog();

    public FeedRefreshRequestLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Requesting feed refresh in next sync";
    }
}
