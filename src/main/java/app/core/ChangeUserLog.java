/*
 * Captures the current and new user ids so a message about switching users is assembled only when
 * invoke is called.
 */
package app.core;

import bo.app.h1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ChangeUserLog extends Lambda implements Function0 {
    public final String currentUserId;
    public final String newUserId;

    public ChangeUserLog(String currentUserId, String newUserId) {
        super(0);
        this.currentUserId = currentUserId;
        this.newUserId = newUserId;
    }

    @Override
    public final Object invoke() {
        // The builder already holds the leading text and the current id; it is passed to h1.a with
        // the new id and a '.' character, and that result is returned.
        return h1.a(new StringBuilder("Changing current user ").append(this.currentUserId).append(" to new user "), this.newUserId, '.');
    }
}
