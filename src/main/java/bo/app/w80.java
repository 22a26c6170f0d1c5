/*
 * Zero-argument function object whose invoke returns a fixed message about failing to parse a
 * stored endpoint override.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class w80 extends Lambda implements Function0 {

    public static final w80 a = new w80();

    public w80() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Failed to parse endpoint override from storage";
    }
}
