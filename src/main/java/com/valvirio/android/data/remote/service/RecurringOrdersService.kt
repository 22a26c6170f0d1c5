/*
 * Retrofit endpoints for recurring (DCA) plans. They check whether the promo button shows for a
 * base currency, read the configuration and post the disable feature status. They also list,
 * create, update and delete plans. Plans are addressed by a String id in the path, and createPlan
 * and updateStatusPlan both decode a RecurringOrdersPlan.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CreatePlanRequest
import retrofit2.http.DELETE
import com.valvirio.android.DataWrapper
import com.valvirio.android.DcaConfiguration
import com.valvirio.android.DcaPromoStatus
import com.valvirio.android.DisableDcaRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import com.valvirio.android.RecurringOrdersPlan
import com.valvirio.android.RecurringPlanList
import com.valvirio.android.UpdatePlanStatusRequest

interface RecurringOrdersService {

    @GET("dca/display_dca_promo_button")
    suspend fun getSupportDCAViaCoin(
        @Query("base_currency") base: String
    ): ApiResponse<DataWrapper<DcaPromoStatus>>

    @GET("dca/configurations")
    suspend fun getRecurringConfigurations(): ApiResponse<DataWrapper<DcaConfiguration>>

    /**
     * Unlike the GET calls around it, this sends its data as a DisableDcaRequest body.
     */
    @POST("dca/disable_feature_status")
    suspend fun disableFeatureDCAStatus(
        @Body request: DisableDcaRequest
    ): ApiResponse<DataWrapper<ApiMessage>>

    @GET("dca/recurring_plans")
    suspend fun getRecurringPlans():
            ApiResponse<DataWrapper<RecurringPlanList>>

    @POST("dca/recurring_plans")
    suspend fun createPlan(@Body request: CreatePlanRequest): ApiResponse<DataWrapper<RecurringOrdersPlan>>

    /**
     * PUT on the plan path with an UpdatePlanStatusRequest body; deletePlan uses the same path
     * with DELETE and no body.
     */
    @PUT("dca/recurring_plans/{id}")
    suspend fun updateStatusPlan(
        @Path("id") id: String,
        @Body request: UpdatePlanStatusRequest
    ): ApiResponse<DataWrapper<RecurringOrdersPlan>>

    @DELETE("dca/recurring_plans/{id}")
    suspend fun deletePlan(@Path("id") id: String): ApiResponse<DataWrapper<ApiMessage>>
}
