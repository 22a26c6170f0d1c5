package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.GET
import com.valvirio.android.PriceInfo
import com.valvirio.android.Query

interface WidgetService {

    /**
     * One call returns prices for all coins in the given counter currency.
     */
    @GET("price/all_prices_for_mobile")
    suspend fun getPriceForMobile(@Query("counter_currency") counterCurrency: String): ApiResponse<DataWrapper<ArrayList<PriceInfo>>>
}
