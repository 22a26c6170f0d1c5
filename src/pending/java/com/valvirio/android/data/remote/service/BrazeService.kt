package com.valvirio.android.data.remote.service

import com.valvirio.android.BrazeTokenResponse
import com.valvirio.android.DataWrapper
import com.valvirio.android.f04
import com.valvirio.android.ym8

/**
 * Takes no arguments, and the token comes wrapped in DataWrapper like the other calls here.
 */
interface BrazeService {
    @f04("braze/jwt_token")
    suspend fun getBrazeToken(): ym8<DataWrapper<BrazeTokenResponse>>
}
