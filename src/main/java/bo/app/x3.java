/*
 * Function object capturing an Intent that returns a message saying logging a push notification
 * failed, embedding the Intent's toString.
 */
package bo.app;

import android.content.Intent;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x3 extends Lambda implements Function0 {

    public final Intent a;

    public x3(Intent intent) {
        super(0);
        this.a = intent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Error logging push notification with intent: " + this.a;
    }
}
