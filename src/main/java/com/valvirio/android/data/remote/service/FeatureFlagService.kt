/*
 * Fetches feature flags for one currency, passed as the currency query, and wraps them in
 * DataWrapper inside Response.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FeatureFlagResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response

interface FeatureFlagService {
    @GET("feature_flags")
    suspend fun getFlag(
        @Query("currency") currency: String,
    ): Response<DataWrapper<FeatureFlagResponse>>
}
