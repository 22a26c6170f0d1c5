package com.valvirio.android.data.remote.service

import com.valvirio.android.FeatureFlagsResult
import com.valvirio.android.cg7
import com.valvirio.android.vc7

interface FeatureFlagsService {
    /**
     * Returns FeatureFlagsResult directly, with no DataWrapper; the flag name is a path segment.
     */
    @vc7("configs/{flag}")
    suspend fun getFeatureFlags(@cg7("flag") flag: String): FeatureFlagsResult
}
