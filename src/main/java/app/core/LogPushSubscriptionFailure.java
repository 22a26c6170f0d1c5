/*
 * Lazily built log message naming the subscription type that could not be set for push
 * notifications; the type is appended through its toString only when invoke runs.
 */
package app.core;

import com.braze.enums.NotificationSubscriptionType;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogPushSubscriptionFailure extends Lambda<String> implements Function0<String> {

    public final NotificationSubscriptionType subscriptionType;

    public LogPushSubscriptionFailure(NotificationSubscriptionType notificationSubscriptionType) {
        super(0);
        this.subscriptionType = notificationSubscriptionType;
    }

    @Override
    public String invoke() {
        return "Failed to set push notification subscription to: " + this.subscriptionType;
    }

}
