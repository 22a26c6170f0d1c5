package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Captures a city name so a message about failing to set the home city is built only on invoke.
 */
public final class SetHomeCityFailureLog extends Lambda implements Function0 {
    public final String city;

    public SetHomeCityFailureLog(String city) {
        super(0);
        this.city = city;
    }

    @Override
    public final Object invoke() {
        // A null city is appended as the text null.
        return "Failed to set home city to: " + this.city;
    }
}
