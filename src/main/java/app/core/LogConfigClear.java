/*
 * Fixed log message for clearing config values; holding no state, it is shared through the static
 * instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogConfigClear extends Lambda<String> implements Function0<String> {

    public static final LogConfigClear instance = new LogConfigClear();

    public LogConfigClear() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Clearing config values";
    }

}
