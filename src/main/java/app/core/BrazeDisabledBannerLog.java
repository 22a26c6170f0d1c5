/*
 * Supplies one fixed banner line, padded with asterisks, saying the functionality is disabled,
 * returned on each invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class BrazeDisabledBannerLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final BrazeDisabledBannerLog instance = new BrazeDisabledBannerLog();

    public BrazeDisabledBannerLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "**          Braze functionality disabled          **";
    }
}
