/*
 * Posts a DcaRequest body to mark a favorite currency; the result data is typed Any, so only the
 * wrapper and status are read.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.DcaRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Response

interface FavoriteService {
    @POST("user_crypto_currency_favorites/favorite")
    suspend fun setFavoriteCurrency(@Body input: DcaRequest): Response<DataWrapper<Any>>
}
