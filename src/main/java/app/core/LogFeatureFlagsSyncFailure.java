/*
 * Fixed log message for a failed feature flag sync request; as it captures nothing, one static
 * instance can serve every call.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogFeatureFlagsSyncFailure extends Lambda<String> implements Function0<String> {

    public static final LogFeatureFlagsSyncFailure instance = new LogFeatureFlagsSyncFailure();

    public LogFeatureFlagsSyncFailure() {
        super(0);
    }

    @Override
    public String invoke() {
        return "FeatureFlagsSyncRequest failed.";
    }

}
