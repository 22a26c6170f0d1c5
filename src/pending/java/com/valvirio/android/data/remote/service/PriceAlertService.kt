package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResponse
import com.valvirio.android.Body
import com.valvirio.android.CreatePriceAlertParams
import com.valvirio.android.CreatePriceAlertResponse
import com.valvirio.android.DELETE
import com.valvirio.android.DataWrapper
import com.valvirio.android.GET
import com.valvirio.android.PUT
import com.valvirio.android.Path2
import com.valvirio.android.POST
import com.valvirio.android.PriceAlert
import com.valvirio.android.PriceAlertUpdateInput
import com.valvirio.android.PriceAlertUpdateResult
import com.valvirio.android.Query2

interface PriceAlertService {

    @GET("price_alerts")
    suspend fun getAlertList(): ApiResponse<DataWrapper<List<PriceAlert>>>

    @POST("price_alerts")
    suspend fun createAlert(@Body priceAlert: CreatePriceAlertParams):
            ApiResponse<DataWrapper<CreatePriceAlertResponse>>

    /**
     * Alert ids are Int here, passed as a path segment, with the changes in the body.
     */
    @PUT("price_alerts/{alert_id}")
    suspend fun updateAlert(
        @Path2("alert_id") alertId: Int,
        @Body priceAlert: PriceAlertUpdateInput
    ):
            ApiResponse<DataWrapper<PriceAlertUpdateResult>>

    @DELETE("price_alerts/{alert_id}")
    suspend fun deleteAlert(@Path2("alert_id") alertId: Int):
            ApiResponse<DataWrapper<ApiMessage>>

    /**
     * delete_all sits beside {alert_id} under price_alerts. This call is scoped to one currency
     * pair by two query values.
     */
    @DELETE("price_alerts/delete_all")
    suspend fun deleteAllAlert(
        @Query2("base_currency") baseCurrency: String,
        @Query2("counter_currency") counterCurrency: String
    ): ApiResponse<DataWrapper<ApiMessage>>
}
