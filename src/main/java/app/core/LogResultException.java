/*
 * Fixed log message for an exception raised while logging a result; the text ends in a colon and a
 * space, and the instance is shared.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogResultException extends Lambda<String> implements Function0<String> {

    public static final LogResultException instance = new LogResultException();

    public LogResultException() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Exception while logging result: ";
    }

}
