package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.PortfolioSummary
import com.valvirio.android.RedeemPortfolioResponse
import retrofit2.http.GET as f04
import retrofit2.http.Query as nx7
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8

interface EarnPortfolioService {
    @f04("portfolios/summary")
    suspend fun getSummaryPortfolio(): ym8<DataWrapper<PortfolioSummary>>

    /**
     * Redemption is keyed by subscription id, sent under "subscription_id".
     */
    @vc7("earns/redeem")
    suspend fun redeemPortfolio(
        @nx7("subscription_id")
        subscriptionID: String,
    ): ym8<DataWrapper<RedeemPortfolioResponse>>
}
