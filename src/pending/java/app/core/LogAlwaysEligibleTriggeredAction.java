/*
 * Lazily built log message saying a triggered action is always eligible by configuration; invoke
 * passes LogMessageBuilder.build a prefix builder, the action id and the suffix.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogAlwaysEligibleTriggeredAction extends Lambda<String> implements Function0<String> {

    public final TriggerAction action;

    public LogAlwaysEligibleTriggeredAction(TriggerAction triggerAction) {
        super(0);
        this.action = triggerAction;
    }

    @Override
    public String invoke() {
        return LogMessageBuilder.build(new StringBuilder("Triggered action id "), ((TriggerActionData)this.action).id, " always eligible via configuration. Returning true for eligibility status");
    }

}
