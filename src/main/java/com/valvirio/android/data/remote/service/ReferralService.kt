/*
 * Retrofit endpoints for the current user's points account, points terms, gift awards, the current
 * month's leaderboard, affiliate info and applying a referral code.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.AffiliateInfo
import com.valvirio.android.LeaderboardEntry
import retrofit2.http.POST
import com.valvirio.android.PointAccount
import com.valvirio.android.ReferralCodeInput
import com.valvirio.android.RewardAward
import com.valvirio.android.TermsConditions

interface ReferralService {

    @GET("ps/point_accounts/current_user_account")
    suspend fun getUserPointAccount(): ApiResponse<DataWrapper<PointAccount>>

    @GET("point_systems/tcs")
    suspend fun getTermConditions(): ApiResponse<DataWrapper<TermsConditions>>

    @GET("ps/awards/gift")
    suspend fun getGiftAward(): ApiResponse<DataWrapper<ArrayList<RewardAward>>>

    @GET("ps/point_accounts/top_current_month")
    suspend fun getLeaderBoardTable():
            ApiResponse<DataWrapper<ArrayList<LeaderboardEntry>>>

    @GET("affiliates/info")
    suspend fun getAffiliateInfo():
            ApiResponse<DataWrapper<AffiliateInfo>>

    /**
     * Sends the code as a ReferralCodeInput request body. ReferralServiceV4.applyReferralCode
     * posts to a different path with its own request type.
     */
    @POST("affiliates/apply_refer_code")
    suspend fun applyReferCode(
        @Body affiliateCodeInput: ReferralCodeInput
    ): ApiResponse<DataWrapper<ApiMessage>>
}
