/*
 * Supplies a fixed log message rejecting a null or blank advertising ID, shared through the
 * singleton instance a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n6 extends Lambda implements Function0 {
    public static final n6 a = new n6();

    public n6() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Google Advertising ID cannot be null or blank";
    }
}
