/*
 * Function object capturing a retry policy that returns a message with its previous sleep delay,
 * read from field f when invoked.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wv extends Lambda implements Function0 {

    public final yv a;

    public wv(yv retryPolicy) {
        super(0);
        this.a = retryPolicy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Computing new sleep delay. Previous sleep delay: " + this.a.f;
    }
}
