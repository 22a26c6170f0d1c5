/*
 * Supplies the fixed message for an unexpected exception while checking for the
 * com.google.android.gsf package, returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GsfCheckExceptionLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final GsfCheckExceptionLog instance = new GsfCheckExceptionLog();

    public GsfCheckExceptionLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Unexpected exception while checking for com.google.android.gsf";
    }
}
