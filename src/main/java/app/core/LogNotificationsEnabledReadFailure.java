/*
 * Fixed log message for failing to read the notifications-enabled state from
 * NotificationManagerCompat; stateless, so a single static instance is shared by callers.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogNotificationsEnabledReadFailure extends Lambda<String> implements Function0<String> {

    public static final LogNotificationsEnabledReadFailure instance = new LogNotificationsEnabledReadFailure();

    public LogNotificationsEnabledReadFailure() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Failed to read notifications enabled state from NotificationManagerCompat.";
    }

}
