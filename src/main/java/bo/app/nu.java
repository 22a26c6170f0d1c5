/*
 * Supplies a fixed log message noting receipt of a session start event for a new session.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nu extends Lambda implements Function0 {
    public static final nu a = new nu();

    public nu() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Session start event for new session received.";
    }
}
