/*
 * Defers building a log message for a string that could not be turned into a valid enum value,
 * quoting that string.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mt extends Lambda implements Function0 {
    public final String a;

    public mt(String value) {
        super(0);
        this.a = value;
    }

    @Override
    public Object invoke() {
        return "Failed to create valid enum from string: " + a;
    }
}
