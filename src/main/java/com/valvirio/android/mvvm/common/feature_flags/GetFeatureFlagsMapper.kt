/*
 * Converts a repository FeatureFlagsResult into a non-null FeatureFlagValue for
 * GetFeatureFlagUseCase.
 */
package com.valvirio.android.mvvm.common.feature_flags

import com.valvirio.android.FeatureFlagValue
import com.valvirio.android.FeatureFlagsResult
import com.valvirio.android.Mapper

class GetFeatureFlagsMapper : Mapper<FeatureFlagsResult, FeatureFlagValue> {

    /**
     * Absent fields fall back to false, false and an empty string.
     */
    override fun map(input: FeatureFlagsResult): FeatureFlagValue {
        return FeatureFlagValue(
            input.isEnabled ?: false,
            input.isEditable ?: false,
            input.defaultValue ?: ""
        )
    }
}
