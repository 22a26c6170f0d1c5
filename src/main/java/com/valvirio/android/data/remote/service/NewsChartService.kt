/*
 * Retrofit endpoint returning static mini price charts as a map from a string key to MiniChart.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.MiniChart

interface NewsChartService {
    @GET("api/v1/static_price_charts")
    suspend fun getMiniChart(): ApiResponse<DataWrapper<Map<String, MiniChart>>>
}
