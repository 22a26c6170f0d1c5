/*
 * Captures a triggered action so a message saying pre-fetch is off and its assets are not
 * pre-fetched is built only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PreFetchOffLog extends Lambda implements Function0 {
    public final TriggerAction triggeredAction;
    public PreFetchOffLog(TriggerAction triggerAction) {
        super(0);
        this.triggeredAction = triggerAction;
    }

    @Override
    public final Object invoke() {
        // The action must be a TriggerActionData to read its id, or the cast throws;
        // MessageFormatter.build receives the prefix builder, that id and the closing text.
        return MessageFormatter.build(new StringBuilder("Pre-fetch off for triggered action "), ((TriggerActionData) this.triggeredAction).id, ". Not pre-fetching assets.");
    }
}
