package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiResponse
import com.valvirio.android.Body
import com.valvirio.android.DataWrapper
import com.valvirio.android.POST
import com.valvirio.android.RewardRedeemResult
import com.valvirio.android.Token

interface GrabService {
    /**
     * The token goes in the request body; the result comes back inside a data wrapper.
     */
    @POST("reward_campaigns/redeem")
    suspend fun redeemReward(@Body token: Token): ApiResponse<DataWrapper<RewardRedeemResult>>
}
