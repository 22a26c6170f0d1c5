/*
 * Supplies the fixed message saying a bitmap is not downloaded because the cache is in offline
 * mode, returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OfflineBitmapSkipLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final OfflineBitmapSkipLog instance = new OfflineBitmapSkipLog();

    public OfflineBitmapSkipLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Cache is currently in offline mode. Not downloading bitmap.";
    }
}
