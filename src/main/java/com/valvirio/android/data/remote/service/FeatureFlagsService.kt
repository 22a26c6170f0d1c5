package com.valvirio.android.data.remote.service

import com.valvirio.android.FeatureFlagsResult
import retrofit2.http.Path as cg7
import retrofit2.http.POST as vc7

interface FeatureFlagsService {
    /**
     * Returns FeatureFlagsResult directly, with no DataWrapper; the flag name is a path segment.
     */
    @vc7("configs/{flag}")
    suspend fun getFeatureFlags(@cg7("flag") flag: String): FeatureFlagsResult
}
