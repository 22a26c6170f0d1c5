/*
 * Supplies one fixed line of asterisks, returned on each invoke, usable as a visual separator in
 * logs.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SeparatorBannerLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final SeparatorBannerLog instance = new SeparatorBannerLog();

    public SeparatorBannerLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "******************************************************************";
    }
}
