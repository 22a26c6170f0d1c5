/*
 * Supplies the fixed message used when a bitmap is requested with a blank image url, built only on
 * invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class BlankBitmapUrlLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final BlankBitmapUrlLog instance = new BlankBitmapUrlLog();
    public BlankBitmapUrlLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Cannot retrieve bitmap with blank image url";
    }
}
