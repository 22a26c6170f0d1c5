/*
 * Supplies the fixed message logged when push max data is being sent, returned only when invoke is
 * called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PushMaxSendingLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final PushMaxSendingLog instance = new PushMaxSendingLog();

    public PushMaxSendingLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Sending Push Max data";
    }
}
