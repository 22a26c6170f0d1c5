/*
 * Function object capturing two ints that, on invoke, returns a message with the rate limiter's
 * new capacity and refill rate, e.g. capacity 10 and rate 2.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wa0 extends Lambda implements Function0 {

    public final int a;
    public final int b;

    public wa0(int capacity, int refillRate) {
        super(0);
        this.a = capacity;
        this.b = refillRate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "TokenBucketRateLimiter updated with new capacity: " + this.a + " and refill rate: " + this.b;
    }
}
