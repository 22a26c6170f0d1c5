/*
 * Supplies a fixed log message saying that granted push permissions set the user's push
 * notifications to opt-in.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nq extends Lambda implements Function0 {
    public static final nq a = new nq();

    public nq() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Push permissions were granted, setting user push notifications to opt-in";
    }
}
