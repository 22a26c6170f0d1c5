/*
 * Function object capturing a stream holder that returns a message saying endStream was called,
 * including the holder's job field a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class wr extends Lambda implements Function0 {

    public final us a;

    public wr(us stream) {
        super(0);
        this.a = stream;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Got call to endStream(). Stream job: " + this.a.a;
    }
}
