package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.f04
import com.valvirio.android.nx7
import com.valvirio.android.ym8

interface FeatureFlagService {
    /**
     * The flags are requested per currency.
     */
    @f04("feature_flags")
    suspend fun getFlag(
        @nx7("currency") currency: String,
    ): ym8<DataWrapper<FeatureFlagResponse>>
}
