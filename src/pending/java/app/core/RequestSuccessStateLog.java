/*
 * Captures a dispatcher and a long value so a message giving the dispatcher's state after a
 * request success is built only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RequestSuccessStateLog extends Lambda implements Function0 {
    public final BaseDispatcher state;
    public final long timestamp;

    /**
     * Takes the long first and the dispatcher second, in the reverse order of the field
     * declarations.
     */
    public RequestSuccessStateLog(long timestamp, BaseDispatcher state) {
        super(0);
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        long nextRateLimit = this.timestamp;
        BaseDispatcher baseDispatcher = this.state;
        // The stored long is passed to describe, so the description is computed at invoke time
        // from the dispatcher's current state.
        return "New state after request success\n" + baseDispatcher.describe(nextRateLimit);
    }
}
