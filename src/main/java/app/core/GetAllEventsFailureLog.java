/*
 * Supplies the fixed message for a failure to get all events from storage, returned only when
 * invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GetAllEventsFailureLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final GetAllEventsFailureLog instance = new GetAllEventsFailureLog();

    public GetAllEventsFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to get all events from storage.";
    }
}
