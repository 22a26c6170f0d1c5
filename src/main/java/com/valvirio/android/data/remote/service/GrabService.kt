/*
 * Retrofit endpoint that POSTs a Token as the request body to the reward redeem path and returns
 * the raw HTTP response holding a RewardRedeemResult.
 */
package com.valvirio.android.data.remote.service

import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import retrofit2.http.POST
import com.valvirio.android.RewardRedeemResult
import com.valvirio.android.Token

interface GrabService {
    @POST("reward_campaigns/redeem")
    suspend fun redeemReward(@Body token: Token): ApiResponse<DataWrapper<RewardRedeemResult>>
}
