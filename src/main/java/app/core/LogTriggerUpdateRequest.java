/*
 * Fixed log message for a trigger update requested because of a trigger-eligible push click event;
 * stateless, shared through the static instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogTriggerUpdateRequest extends Lambda<String> implements Function0<String> {

    public static final LogTriggerUpdateRequest instance = new LogTriggerUpdateRequest();

    public LogTriggerUpdateRequest() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Requesting trigger update due to trigger-eligible push click event";
    }

}
