/*
 * Calls the CoinGecko coins/markets endpoint, which returns a bare list with no DataWrapper. Its
 * defaults ask for 24h and 7d price change and for sparkline data.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.CoinGeckoMarket
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response

interface CoinGeckoService {
    /**
     * symbols comes after the defaulted parameters, so a caller that wants the defaults must pass
     * symbols and currency by name.
     */
    @GET(value = "coins/markets")
    suspend fun getCryptoStatistic(
        @Query(value = "vs_currency") currency: String,
        @Query(value = "price_change_percentage") opt: String = "24h,7d",
        @Query(value = "sparkline") opt2: Boolean = true,
        @Query(value = "symbols") symbols: String,
    ): Response<List<CoinGeckoMarket>>
}
