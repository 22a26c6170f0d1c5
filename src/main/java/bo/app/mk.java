/*
 * Supplies a fixed log message for failing to mark a card indicator as highlighted, reused through
 * the shared instance a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mk extends Lambda implements Function0 {
    public static final mk a = new mk();

    public mk() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Failed to mark card indicator as highlighted.";
    }
}
