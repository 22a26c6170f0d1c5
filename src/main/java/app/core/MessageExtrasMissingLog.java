/*
 * Supplies the fixed message saying the message extras field was not found, returned only when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MessageExtrasMissingLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final MessageExtrasMissingLog instance = new MessageExtrasMissingLog();

    public MessageExtrasMissingLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Message extras field not found";
    }
}
