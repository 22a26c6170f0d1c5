/*
 * Declares one Retrofit GET that fetches a list of price entries, with the counter currency passed
 * as a query parameter.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.PriceInfo
import retrofit2.http.Query

interface WidgetService {

    @GET("price/all_prices_for_mobile")
    suspend fun getPriceForMobile(@Query("counter_currency") counterCurrency: String): ApiResponse<DataWrapper<ArrayList<PriceInfo>>>
}
