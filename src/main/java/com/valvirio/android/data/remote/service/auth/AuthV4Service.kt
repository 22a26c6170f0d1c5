/*
 * Declares two GET lookups that validate a sign-up campaign code and a referral code, each
 * inserted into the URL path.
 */
package com.valvirio.android.data.remote.service.auth

import retrofit2.Response as ApiResponse
import com.valvirio.android.CampaignInfo
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import com.valvirio.android.ReferralCodeValidation

interface AuthV4Service {

    /**
     * The code is placed in the path as given; Retrofit URL-encodes path values by default.
     */
    @GET("sign_up_campaign/campaign_info/{code}")
    suspend fun validateCampaignCode(@Path("code") code: String): ApiResponse<DataWrapper<CampaignInfo>>

    @GET("referral/code_validations/{code}")
    suspend fun validateReferralCode(@Path("code") code: String): ApiResponse<DataWrapper<ReferralCodeValidation>>
}
