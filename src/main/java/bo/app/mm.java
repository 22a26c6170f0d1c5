/*
 * Defers building a log message flagging an invalid nested custom attribute key, passing the
 * prefix builder, key and suffix to d1.a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mm extends Lambda implements Function0 {
    public final String a;

    public mm(String key) {
        super(0);
        this.a = key;
    }

    @Override
    public Object invoke() {
        return d1.a(new StringBuilder("Nested Custom Attribute Key '"), a, "' is invalid.");
    }
}
