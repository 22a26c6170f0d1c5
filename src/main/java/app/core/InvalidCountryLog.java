/*
 * Supplies the fixed message rejecting a blank country parameter and skipping the update, returned
 * only when invoke is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class InvalidCountryLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final InvalidCountryLog instance = new InvalidCountryLog();

    public InvalidCountryLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Invalid country parameter: country is required to be non-blank. Not setting country.";
    }
}
