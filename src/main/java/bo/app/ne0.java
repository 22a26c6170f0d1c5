/*
 * Supplies a fixed log message for an exception while setting the TLS socket factory on a URL
 * connection.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ne0 extends Lambda implements Function0 {
    public static final ne0 a = new ne0();

    public ne0() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Exception setting TLS socket factory on url connection.";
    }
}
