/*
 * Fetches deposit instructions for one fiat currency and country. Both are always sent as query
 * values, and the result is wrapped in DataWrapper.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FiatDepositInfo
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response

interface FiatDepositService {
    @GET("fiat_deposits/deposit_info")
    suspend fun getDepositInfo(
        @Query("fiat_currency") fiatCurrency: String,
        @Query("country") country: String,
    ): Response<DataWrapper<FiatDepositInfo>>
}
