/*
 * Function object capturing an open-session operation that returns a completion message ending
 * with the value of this.a.c.d() when invoked.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class we extends Lambda implements Function0 {

    public final lf a;

    public we(lf openSession) {
        super(0);
        this.a = openSession;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Completed the openSession call. Starting or continuing session " + this.a.c.d();
    }
}
