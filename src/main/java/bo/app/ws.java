/*
 * Function object capturing a request that returns a message saying its execution is
 * short-circuited and marked succeeded, identified by its hashCode.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ws extends Lambda implements Function0 {

    public final vy a;

    public ws(vy request) {
        super(0);
        this.a = request;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Short circuiting execution of network request (" + this.a.hashCode() + ") and immediately marking it as succeeded.";
    }
}
