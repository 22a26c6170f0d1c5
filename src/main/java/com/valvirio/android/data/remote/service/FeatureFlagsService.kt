/*
 * Returns FeatureFlagsResult directly rather than a Response. A non-2xx reply therefore makes
 * Retrofit throw HttpException out of the suspend call.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.FeatureFlagsResult
import retrofit2.http.Path
import retrofit2.http.POST

interface FeatureFlagsService {
    @POST("configs/{flag}")
    suspend fun getFeatureFlags(@Path("flag") flag: String): FeatureFlagsResult
}
