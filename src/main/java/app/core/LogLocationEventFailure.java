/*
 * Fixed log message for a location event that failed to be logged; it carries no fields, so one
 * static instance is enough.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogLocationEventFailure extends Lambda<String> implements Function0<String> {

    public static final LogLocationEventFailure instance = new LogLocationEventFailure();

    public LogLocationEventFailure() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Failed to log location recorded event.";
    }

}
