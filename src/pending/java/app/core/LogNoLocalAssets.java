/*
 * Lazily built log message for a triggered action with no local assets; the action is cast to
 * TriggerActionData to read its id.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogNoLocalAssets extends Lambda<String> implements Function0<String> {

    public final TriggerAction action;

    public LogNoLocalAssets(TriggerAction triggerAction) {
        super(0);
        this.action = triggerAction;
    }

    @Override
    public String invoke() {
        return "No local assets found for action id: " + ((TriggerActionData)this.action).id;
    }

}
