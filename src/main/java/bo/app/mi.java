/*
 * Defers building a log message saying a nested custom attribute event could not be built, quoting
 * the key and the value's string form.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mi extends Lambda implements Function0 {
    public final String a;
    public final Object b;

    public mi(String key, Object value) {
        super(0);
        this.a = key;
        this.b = value;
    }

    @Override
    public Object invoke() {
        return "Could not build NestedCustomAttributeEvent for key " + a + " and " + b;
    }
}
