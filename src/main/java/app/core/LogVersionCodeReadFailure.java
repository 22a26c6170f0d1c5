/*
 * Fixed log message saying the app version code could not be read and null is returned; stateless,
 * so callers share the static instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogVersionCodeReadFailure extends Lambda<String> implements Function0<String> {

    public static final LogVersionCodeReadFailure instance = new LogVersionCodeReadFailure();

    public LogVersionCodeReadFailure() {
        super(0);
    }

    @Override
    public String invoke() {
        return "App version code could not be read. Returning null";
    }

}
