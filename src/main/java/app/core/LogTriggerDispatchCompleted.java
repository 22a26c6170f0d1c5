/*
 * Fixed log message saying trigger dispatch has finished and subscribers are being alerted; as it
 * has no fields, the static instance is shared.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogTriggerDispatchCompleted extends Lambda<String> implements Function0<String> {

    public static final LogTriggerDispatchCompleted instance = new LogTriggerDispatchCompleted();

    public LogTriggerDispatchCompleted() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Trigger dispatch completed. Alerting subscribers.";
    }

}
