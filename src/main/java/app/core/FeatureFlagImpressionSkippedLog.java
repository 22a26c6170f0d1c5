/*
 * Captures a feature flag so a message about skipping its impression, because one was already
 * logged this session, is built only on invoke.
 */
package app.core;

import com.braze.models.FeatureFlag;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagImpressionSkippedLog extends Lambda implements Function0 {
    public final FeatureFlag flag;
    public FeatureFlagImpressionSkippedLog(FeatureFlag featureFlag) {
        super(0);
        this.flag = featureFlag;
    }

    @Override
    public final Object invoke() {
        // The flag id is read at invoke time, not at construction, so a null flag fails only when
        // the message is built.
        return "Not logging a Feature Flag impression for Feature Flag with id " + this.flag.getId() + ". The Feature Flag already had an impression logged in the current session";
    }
}
