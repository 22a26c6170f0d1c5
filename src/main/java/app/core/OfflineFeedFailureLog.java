/*
 * Supplies the fixed message for a failure to retrieve and publish the feed from the offline
 * cache, returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OfflineFeedFailureLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final OfflineFeedFailureLog instance = new OfflineFeedFailureLog();
    public OfflineFeedFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to retrieve and publish feed from offline cache.";
    }
}
