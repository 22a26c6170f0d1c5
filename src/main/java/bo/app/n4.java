/*
 * Defers building a log message for a failure to re-enqueue an in-app message, appending the
 * triggering event's string form.
 */
package bo.app;

import com.braze.events.InAppMessageEvent;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n4 extends Lambda implements Function0 {
    public final InAppMessageEvent a;

    public n4(InAppMessageEvent event) {
        super(0);
        this.a = event;
    }

    @Override
    public Object invoke() {
        return "Error reenqueueing In-App Message from event " + a;
    }
}
