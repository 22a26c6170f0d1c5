/*
 * Function object capturing a log level string that returns a message saying the logger level came
 * from a device system property and later setLogLevel calls have no effect.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xd extends Lambda implements Function0 {

    public final String a;

    public xd(String logLevel) {
        super(0);
        this.a = logLevel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return d1.a(new StringBuilder("BrazeLogger log level set to "), this.a, " via device system property. Note that subsequent calls to BrazeLogger.setLogLevel() will have no effect.");
    }
}
