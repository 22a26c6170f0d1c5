/*
 * Retrofit endpoints for referral programs, addressed here as referral links: settings, listing,
 * adding, editing, enabling, making default and inviting through a link. They also cover
 * commission histories, referred users, statistics and the user's own referrer. Paged lists take
 * page and per_page, and each list comes in a specific form filtered by program_id and a total
 * form without it.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AddReferralLinkRequest
import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import com.valvirio.android.ApplyReferralCodeRequest
import retrofit2.http.Body
import com.valvirio.android.CommissionHistory
import com.valvirio.android.DataWrapper
import com.valvirio.android.EditReferralLinkRequest
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import com.valvirio.android.InviteFriendsRequest
import com.valvirio.android.MyReferrerInformation
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.valvirio.android.ReferralInformation
import com.valvirio.android.ReferralLink
import com.valvirio.android.ReferralStatistics
import com.valvirio.android.ReferredUser2

interface ReferralServiceV4 {

    @GET("referral/programs/get_settings")
    suspend fun getReferralInformation(): ApiResponse<DataWrapper<ReferralInformation>>

    @GET("referral/programs")
    suspend fun getReferralLinks(): ApiResponse<DataWrapper<List<ReferralLink>>>

    @POST("referral/programs")
    suspend fun addReferralLink(@Body request: AddReferralLinkRequest): ApiResponse<DataWrapper<ReferralLink>>

    @POST("referral/programs/apply_referral_code")
    suspend fun applyReferralCode(@Body request: ApplyReferralCodeRequest): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * The fixed referral_type query is part of the path string, and Retrofit appends the other
     * queries after it. For example, id 7, page 1 and per page 20 give
     * referral/commission_histories?referral_type=referral_commission&program_id=7&page=1&per_page=20.
     */
    @GET("referral/commission_histories?referral_type=referral_commission")
    suspend fun getSpecificCommissionHistories(
        @Query("program_id") referralLinkId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ApiResponse<DataWrapper<List<CommissionHistory>>>

    /**
     * Same request as getSpecificCommissionHistories except that no program_id is sent.
     */
    @GET("referral/commission_histories?referral_type=referral_commission")
    suspend fun getTotalCommissionHistories(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ApiResponse<DataWrapper<List<CommissionHistory>>>

    @GET("referral/referred_users")
    suspend fun getSpecificReferredUsers(
        @Query("program_id") referralLinkId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ApiResponse<DataWrapper<List<ReferredUser2>>>

    /**
     * Same request as getSpecificReferredUsers except that no program_id is sent.
     */
    @GET("referral/referred_users")
    suspend fun getTotalReferredUsers(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): ApiResponse<DataWrapper<List<ReferredUser2>>>

    /**
     * The id fills the path, and the edits go out as an EditReferralLinkRequest body through the
     * converter.
     */
    @PUT("referral/programs/{id}")
    suspend fun editReferralLink(
        @Path("id") referralLinkId: String, @Body request: EditReferralLinkRequest
    ): ApiResponse<DataWrapper<ReferralLink>>

    @FormUrlEncoded
    @PUT("referral/programs/{referralLinkId}")
    suspend fun toggleEnableReferralLink(
        @Path("referralLinkId") referralLinkId: String,
        @Field("enabled") enabled: Boolean
    ): ApiResponse<DataWrapper<ReferralLink>>

    /**
     * Only the link id in the path identifies the link; no body is sent.
     */
    @POST("referral/programs/{id}/set_default")
    suspend fun setDefaultReferralLink(
        @Path("id") referralLinkId: String
    ): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * The link id goes in the path and the invitation details in an InviteFriendsRequest body.
     */
    @POST("referral/programs/{id}/invite")
    suspend fun inviteFriends(
        @Path("id") referralLinkId: String, @Body request: InviteFriendsRequest
    ): ApiResponse<DataWrapper<ApiMessage>>

    @GET("referral/programs/statistics")
    suspend fun getReferralStatistics(): ApiResponse<DataWrapper<ReferralStatistics>>

    @GET("users/my_referrer")
    suspend fun getMyReferrerInformation(): ApiResponse<DataWrapper<MyReferrerInformation>>
}
