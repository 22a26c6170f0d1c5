/*
 * Lazily built log message for a triggered action that cannot run because its deserialized in-app
 * message is null; the trigger event is printed via toString.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogTriggeredActionNullMessage extends Lambda<String> implements Function0<String> {

    public final TriggerEvent message;

    public LogTriggeredActionNullMessage(TriggerEvent triggerEvent) {
        super(0);
        this.message = triggerEvent;
    }

    @Override
    public String invoke() {
        return "Cannot perform triggered action for " + this.message + " due to deserialized in-app message being null";
    }

}
