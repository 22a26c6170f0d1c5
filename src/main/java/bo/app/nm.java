/*
 * Supplies a fixed log message rejecting a null custom attribute key, via the shared singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nm extends Lambda implements Function0 {
    public static final nm a = new nm();

    public nm() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Custom attribute key cannot be null.";
    }
}
