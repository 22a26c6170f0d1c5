/*
 * Supplies a fixed log message rejecting a null card ID, via the shared singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class nk extends Lambda implements Function0 {
    public static final nk a = new nk();

    public nk() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Card ID cannot be null";
    }
}
