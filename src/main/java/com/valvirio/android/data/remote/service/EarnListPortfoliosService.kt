package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FixedPortfolioList
import retrofit2.http.GET as f04
import retrofit2.http.Query as nx7
import retrofit2.Response as ym8

interface EarnListPortfoliosService {

    /**
     * The page key here is "page_index", not "page" as in the other services.
     */
    @f04("portfolios")
    suspend fun getFixedListPortfolio(
        @nx7("page_index")
        page: Int,
    ): ym8<DataWrapper<FixedPortfolioList>>
}
