/*
 * Creates order quotes and reads trading reports; quote creation decodes into ApiErrorResponse
 * while reports decode into DataWrapper.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiErrorResponse
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CreateOrderQuoteRequest
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.OrderQuoteResponse
import retrofit2.http.POST
import retrofit2.http.Query
import com.valvirio.android.TradingReport

interface TradeServiceV4 {
    @POST("order_quotes")
    suspend fun createOrderQuotes(
        @Body createOrderQuoteInput: CreateOrderQuoteRequest
    ): ApiResponse<ApiErrorResponse<OrderQuoteResponse>>

    /**
     * Kotlin fills in default arguments before the Retrofit proxy sees the call, so passing only a
     * currency sends unit=trade and timeframe=1.
     */
    @GET("trading_reports")
    suspend fun getTradingReports(
        @Query("currency") currency: String,
        @Query("unit") unit: String = "trade",
        @Query("timeframe") timeframe: Int = 1
    ): ApiResponse<DataWrapper<TradingReport>>
}
