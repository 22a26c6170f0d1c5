/*
 * Captures the stored feature flag text so a message about an exception while parsing it is built
 * only on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagParseFailureLog extends Lambda implements Function0 {
    /**
     * Raw stored text, appended unchanged after the fixed prefix.
     */
    public final String flagsJson;

    public FeatureFlagParseFailureLog(String flagsJson) {
        super(0);
        this.flagsJson = flagsJson;
    }

    @Override
    public final Object invoke() {
        return "Encountered unexpected exception while parsing stored feature flags: " + this.flagsJson;
    }
}
