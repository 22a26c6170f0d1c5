/*
 * Supplies the fixed message for a failure to retrieve the current user, returned only when invoke
 * is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CurrentUserRetrievalFailureLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final CurrentUserRetrievalFailureLog instance = new CurrentUserRetrievalFailureLog();

    public CurrentUserRetrievalFailureLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Failed to retrieve the current user.";
    }
}
