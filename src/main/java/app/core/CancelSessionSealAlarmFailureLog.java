/*
 * Supplies the fixed message for a failure to cancel the session seal alarm, returned only when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CancelSessionSealAlarmFailureLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final CancelSessionSealAlarmFailureLog instance = new CancelSessionSealAlarmFailureLog();

    public CancelSessionSealAlarmFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to cancel session seal alarm";
    }
}
