/*
 * Defers building a log message for a value that could not be parsed as an HTTP date, quoting that
 * value.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ny extends Lambda implements Function0 {
    public final String a;

    public ny(String value) {
        super(0);
        this.a = value;
    }

    @Override
    public Object invoke() {
        return "Could not parse http-date value: " + a;
    }
}
