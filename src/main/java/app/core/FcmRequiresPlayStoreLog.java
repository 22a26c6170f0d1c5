/*
 * Supplies the fixed message saying Firebase Cloud Messaging needs the Google Play Store
 * installed, returned only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FcmRequiresPlayStoreLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final FcmRequiresPlayStoreLog instance = new FcmRequiresPlayStoreLog();

    public FcmRequiresPlayStoreLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Firebase Cloud Messaging requires the Google Play Store to be installed.";
    }
}
