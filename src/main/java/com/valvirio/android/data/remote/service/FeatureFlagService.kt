package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FeatureFlagResponse
import retrofit2.http.GET as f04
import retrofit2.http.Query as nx7
import retrofit2.Response as ym8

interface FeatureFlagService {
    /**
     * The flags are requested per currency.
     */
    @f04("feature_flags")
    suspend fun getFlag(
        @nx7("currency") currency: String,
    ): ym8<DataWrapper<FeatureFlagResponse>>
}
