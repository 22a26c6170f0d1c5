package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FixedPortfolioList
import com.valvirio.android.f04
import com.valvirio.android.nx7
import com.valvirio.android.ym8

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
