/*
 * Supplies a fixed log message for failing to read the version code, via singleton a.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class n8 extends Lambda implements Function0 {
    public static final n8 a = new n8();

    public n8() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Unable to read the version code.";
    }
}
