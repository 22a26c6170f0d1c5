package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FiatDepositInfo
import retrofit2.http.GET as f04
import retrofit2.http.Query as nx7
import retrofit2.Response as ym8

interface FiatDepositService {
    /**
     * Both fiat currency and country are required strings.
     */
    @f04("fiat_deposits/deposit_info")
    suspend fun getDepositInfo(
        @nx7("fiat_currency") fiatCurrency: String,
        @nx7("country") country: String,
    ): ym8<DataWrapper<FiatDepositInfo>>
}
