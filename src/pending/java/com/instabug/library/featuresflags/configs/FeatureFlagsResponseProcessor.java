/*
 * Applies the feature flag settings from a features response: it stores mode and limit in the
 * configs provider, then tells the manager whether mode is zero.
 */
package com.instabug.library.featuresflags.configs;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.featuresflags.managers.FeatureFlagsManager;

import org.json.JSONObject;

public final class FeatureFlagsResponseProcessor implements FeatureFlagsResponseListener {
    private final FeatureFlagsConfigsProvider configsProvider;
    private final FeatureFlagsManager featureFlagsManager;

    public FeatureFlagsResponseProcessor(FeatureFlagsConfigsProvider featureFlagsConfigsProvider, FeatureFlagsManager featureFlagsManager) {
        Intrinsics.checkNotNullParameter(featureFlagsConfigsProvider, "featureFlagsConfigsProvider");
        Intrinsics.checkNotNullParameter(featureFlagsManager, "featureFlagsManager");

        this.configsProvider = featureFlagsConfigsProvider;
        this.featureFlagsManager = featureFlagsManager;
    }

    @Override
    public void onFeaturesResponse(JSONObject featuresResponse) {
        Intrinsics.checkNotNullParameter(featuresResponse, "featuresResponse");

        JSONObject featureFlags = featuresResponse.optJSONObject("feature_flags");
        // If feature_flags or one of its fields is missing, the defaults are stored: mode 2 and
        // limit 200, the same as the provider's own defaults.
        this.configsProvider.setMode(featureFlags != null ? featureFlags.optInt("mode", 2) : 2);
        this.configsProvider.setStoreLimit(featureFlags != null ? featureFlags.optInt("limit", 200) : 200);
        // Mode is read back from the provider after storing, so the branch follows the value the
        // provider now returns.
        int mode = this.configsProvider.getMode();

        // Only mode 0 triggers onZeroMode; for example, mode 1 or the default 2 goes to
        // onNonZeroMode.
        if (mode == 0) {
            this.featureFlagsManager.onZeroMode();
        }
        else {
            this.featureFlagsManager.onNonZeroMode();
        }
    }
}
