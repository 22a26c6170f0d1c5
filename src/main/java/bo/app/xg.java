/*
 * Function object capturing a user id that returns a message saying a server response payload is
 * being processed for that user.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xg extends Lambda implements Function0 {

    public final String a;

    public xg(String userId) {
        super(0);
        this.a = userId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Processing server response payload for user with id: " + this.a;
    }
}
