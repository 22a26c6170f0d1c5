/*
 * Supplies the fixed message saying required push max fields could not be read and push max is
 * disabled, returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PushMaxFieldsErrorLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final PushMaxFieldsErrorLog instance = new PushMaxFieldsErrorLog();

    public PushMaxFieldsErrorLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Error getting required push max fields. Disabling push max.";
    }
}
