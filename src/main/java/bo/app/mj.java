/*
 * Defers building a log message for a failed attempt to set the last name, appending the given
 * name, or null.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mj extends Lambda implements Function0 {
    public final String a;

    public mj(String lastName) {
        super(0);
        this.a = lastName;
    }

    @Override
    public Object invoke() {
        return "Failed to set last name to: " + a;
    }
}
