/*
 * Fetches one page of fixed portfolios, sending the page number as page_index.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.FixedPortfolioList
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response

interface EarnListPortfoliosService {

    /**
     * The query key is page_index, not page as in the other paged Earn calls.
     */
    @GET("portfolios")
    suspend fun getFixedListPortfolio(
        @Query("page_index")
        page: Int,
    ): Response<DataWrapper<FixedPortfolioList>>
}
