/*
 * Supplies a fixed log message for a failed registration for push messaging, shared through the
 * singleton instance a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mx extends Lambda implements Function0 {
    public static final mx a = new mx();

    public mx() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Failed to register for Firebase Cloud Messaging";
    }
}
