/*
 * Captures a dispatch session so a message about recalculating the dispatch state is built only on
 * invoke. The message shows the session state through SessionStateFormatter and the last network
 * level.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DispatchStateRecalcLog extends Lambda implements Function0 {
    public final DispatchSession session;
    public DispatchStateRecalcLog(DispatchSession dispatchSession) {
        super(0);
        this.session = dispatchSession;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("recalculateDispatchState called with session state: ");
        // Both fields are read at invoke time, so the text shows the session as it is then, not as
        // it was at construction.
        sb.append(SessionStateFormatter.format(this.session.sessionState));
        sb.append(" lastNetworkLevel: ");
        sb.append(this.session.lastNetworkLevel);
        return sb.toString();
    }
}
