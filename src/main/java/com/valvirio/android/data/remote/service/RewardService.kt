/*
 * Declares the points, awards, gift and affiliate endpoints as Retrofit suspend functions, each
 * sending one HTTP request when awaited. Every result is a retrofit2 Response around a
 * DataWrapper, so a non-2xx reply comes back as a value to check with isSuccessful rather than as
 * an exception, while network failures still throw. No method depends on another, so callers may
 * use them in any order.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.CommissionHistoryResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.GiftResponse
import retrofit2.http.POST
import com.valvirio.android.PointAccount
import retrofit2.http.Query
import com.valvirio.android.RedeemRequest
import com.valvirio.android.ReferredUser
import com.valvirio.android.RewardAward
import com.valvirio.android.RewardItem

interface RewardService {
    @GET("ps/point_accounts/current_user_account")
    suspend fun getUserPointAccount(): ApiResponse<DataWrapper<PointAccount>>

    /**
     * The Boolean goes into the query as "true" or "false". Only this call pages its results;
     * getAllUserAwards below uses the /all path with no page parameter.
     */
    @GET("ps/user_awards")
    suspend fun getUserAward(
        @Query("page") page: Int,
        @Query("except_partner_code") exceptPartnerCode: Boolean
    ): ApiResponse<DataWrapper<List<RewardItem>>>

    @GET("ps/user_awards/all")
    suspend fun getAllUserAwards(
        @Query("except_partner_code") exceptPartnerCode: Boolean
    ): ApiResponse<DataWrapper<List<RewardItem>>>

    @GET("ps/awards/gift")
    suspend fun getGiftAward(): ApiResponse<DataWrapper<List<RewardAward>>>

    @POST("ps/awards/purchase_gift")
    suspend fun purchaseGift(@Body input: RedeemRequest
    ): ApiResponse<DataWrapper<GiftResponse>>

    @GET("affiliates/commission_history")
    suspend fun getCommissionHistories(
    ): ApiResponse<DataWrapper<CommissionHistoryResponse>>

    @GET("affiliates/referred_users")
    suspend fun getReferredUsers(): ApiResponse<DataWrapper<List<ReferredUser>>>
}
