/*
 * Supplies a fixed log message saying the diff between cached and live device failed and the live
 * device is returned instead.
 */
package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class np extends Lambda implements Function0 {
    public static final np a = new np();

    public np() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Failed to generate diff between the cached and live device. Returning the live device.";
    }
}
