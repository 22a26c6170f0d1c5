/*
 * Reads the portfolio summary and redeems a subscription.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.PortfolioSummary
import com.valvirio.android.RedeemPortfolioResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.Response

interface EarnPortfolioService {
    @GET("portfolios/summary")
    suspend fun getSummaryPortfolio(): Response<DataWrapper<PortfolioSummary>>

    /**
     * A POST whose subscription id goes in the query string; no request body is sent.
     */
    @POST("earns/redeem")
    suspend fun redeemPortfolio(
        @Query("subscription_id")
        subscriptionID: String,
    ): Response<DataWrapper<RedeemPortfolioResponse>>
}
