/*
 * Supplies the fixed message saying invalid purchase input was not logged as an in-app purchase,
 * returned only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PurchaseInputInvalidLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final PurchaseInputInvalidLog instance = new PurchaseInputInvalidLog();

    public PurchaseInputInvalidLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Log purchase input was invalid. Not logging in-app purchase to Braze.";
    }
}
