/*
 * A single GET with no parameters returns a BrazeTokenResponse inside DataWrapper, wrapped in a
 * Retrofit Response.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.BrazeTokenResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.Response

interface BrazeService {
    @GET("braze/jwt_token")
    suspend fun getBrazeToken(): Response<DataWrapper<BrazeTokenResponse>>
}
