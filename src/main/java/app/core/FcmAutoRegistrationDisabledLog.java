/*
 * Supplies the fixed message saying automatic Firebase Cloud Messaging registration is not enabled
 * in configuration, returned only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FcmAutoRegistrationDisabledLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance, reusable by every caller.
     */
    public static final FcmAutoRegistrationDisabledLog instance = new FcmAutoRegistrationDisabledLog();

    public FcmAutoRegistrationDisabledLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Automatic Firebase Cloud Messaging registration not enabled in configuration. Braze will not register for Firebase Cloud Messaging.";
    }
}
