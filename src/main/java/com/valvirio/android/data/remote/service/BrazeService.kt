package com.valvirio.android.data.remote.service

import com.valvirio.android.BrazeTokenResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET as f04
import retrofit2.Response as ym8

/**
 * Takes no arguments, and the token comes wrapped in DataWrapper like the other calls here.
 */
interface BrazeService {
    @f04("braze/jwt_token")
    suspend fun getBrazeToken(): ym8<DataWrapper<BrazeTokenResponse>>
}
