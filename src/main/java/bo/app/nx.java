/*
 * Defers building a log message for registering for a push messaging token, appending the given
 * sender ID.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nx extends Lambda implements Function0 {
    public final String a;

    public nx(String senderId) {
        super(0);
        this.a = senderId;
    }

    @Override
    public Object invoke() {
        return "Registering for Firebase Cloud Messaging token using sender id: " + a;
    }
}
