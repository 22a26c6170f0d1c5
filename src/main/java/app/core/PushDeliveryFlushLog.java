/*
 * Supplies the fixed message logged when a push delivery event flush is performed, returned only
 * on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PushDeliveryFlushLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final PushDeliveryFlushLog instance = new PushDeliveryFlushLog();
    public PushDeliveryFlushLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Performing push delivery event flush";
    }
}
