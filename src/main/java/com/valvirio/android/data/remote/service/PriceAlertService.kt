/*
 * Retrofit endpoints to list, create, update and delete price alerts, plus a bulk delete for a
 * currency pair. Single alerts are addressed by an Int id placed in the path.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CreatePriceAlertParams
import com.valvirio.android.CreatePriceAlertResponse
import retrofit2.http.DELETE
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import com.valvirio.android.PriceAlert
import com.valvirio.android.PriceAlertUpdateInput
import com.valvirio.android.PriceAlertUpdateResult
import retrofit2.http.Query

interface PriceAlertService {

    @GET("price_alerts")
    suspend fun getAlertList(): ApiResponse<DataWrapper<List<PriceAlert>>>

    @POST("price_alerts")
    suspend fun createAlert(@Body priceAlert: CreatePriceAlertParams):
            ApiResponse<DataWrapper<CreatePriceAlertResponse>>

    /**
     * The id fills the path, and the changes travel as a PriceAlertUpdateInput body.
     */
    @PUT("price_alerts/{alert_id}")
    suspend fun updateAlert(
        @Path("alert_id") alertId: Int,
        @Body priceAlert: PriceAlertUpdateInput
    ):
            ApiResponse<DataWrapper<PriceAlertUpdateResult>>

    @DELETE("price_alerts/{alert_id}")
    suspend fun deleteAlert(@Path("alert_id") alertId: Int):
            ApiResponse<DataWrapper<ApiMessage>>

    /**
     * The pair is carried by the base_currency and counter_currency queries; this DELETE has no
     * body.
     */
    @DELETE("price_alerts/delete_all")
    suspend fun deleteAllAlert(
        @Query("base_currency") baseCurrency: String,
        @Query("counter_currency") counterCurrency: String
    ): ApiResponse<DataWrapper<ApiMessage>>
}
