/*
 * Fixed log message for a feature flag sync request that succeeded; it captures no state, so the
 * static instance can be reused.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogFeatureFlagsSyncSuccess extends Lambda<String> implements Function0<String> {

    public static final LogFeatureFlagsSyncSuccess instance = new LogFeatureFlagsSyncSuccess();

    public LogFeatureFlagsSyncSuccess() {
        super(0);
    }

    @Override
    public String invoke() {
        return "FeatureFlagsSyncRequest executed successfully.";
    }

}
