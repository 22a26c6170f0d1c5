package com.valvirio.android.data.remote.service

import com.valvirio.android.CoinGeckoMarket
import retrofit2.http.GET as f04
import retrofit2.http.Query as nx7
import retrofit2.Response as ym8

interface CoinGeckoService {
    /**
     * Unlike the other services, the list is not wrapped in DataWrapper. symbols follows defaulted
     * parameters, so it must be named when those defaults are used.
     */
    @f04(value = "coins/markets")
    suspend fun getCryptoStatistic(
        @nx7(value = "vs_currency") currency: String,
        @nx7(value = "price_change_percentage") opt: String = "24h,7d",
        @nx7(value = "sparkline") opt2: Boolean = true,
        @nx7(value = "symbols") symbols: String,
    ): ym8<List<CoinGeckoMarket>>
}
