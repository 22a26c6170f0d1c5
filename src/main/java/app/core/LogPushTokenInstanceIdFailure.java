/*
 * Fixed log message for failing to obtain a push token through the instance id; it captures
 * nothing and is shared via the static instance.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogPushTokenInstanceIdFailure extends Lambda<String> implements Function0<String> {

    public static final LogPushTokenInstanceIdFailure instance = new LogPushTokenInstanceIdFailure();

    public LogPushTokenInstanceIdFailure() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Failed to get push token via instance id";
    }

}
