/*
 * Supplies a fixed log message saying a request is ignored because the data sync policy is already
 * running.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nn extends Lambda implements Function0 {
    public static final nn a = new nn();

    public nn() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "The data sync policy is already running. Ignoring request.";
    }
}
