/*
 * Supplies the fixed message logged when the session seal alarm is being cancelled, produced only
 * on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CancelSessionSealAlarmLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final CancelSessionSealAlarmLog instance = new CancelSessionSealAlarmLog();
    public CancelSessionSealAlarmLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Cancelling session seal alarm";
    }
}
