/*
 * Defers building a log message for a failure to set a custom attribute array, passing the quoted
 * key pieces to d1.a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ni extends Lambda implements Function0 {
    public final String a;

    public ni(String key) {
        super(0);
        this.a = key;
    }

    @Override
    public Object invoke() {
        return d1.a(new StringBuilder("Failed to set custom attribute array with key: '"), a, "'.");
    }
}
