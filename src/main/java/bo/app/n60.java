/*
 * Defers building a log message for a successful request, formatting the stored timestamp with the
 * h70's a method only when invoke runs.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n60 extends Lambda implements Function0 {
    public final h70 a;
    public final long b;

    public n60(long timestamp, h70 timeFormatter) {
        super(0);
        this.a = timeFormatter;
        this.b = timestamp;
    }

    @Override
    public Object invoke() {
        return "Request success received for " + this.a.a(this.b);
    }
}
