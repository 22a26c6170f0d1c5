package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.DcaRequest
import retrofit2.http.Body as he0
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8

interface FavoriteService {
    /**
     * The body reuses DcaRequest, and the response is DataWrapper<Any> rather than Any?.
     */
    @vc7("user_crypto_currency_favorites/favorite")
    suspend fun setFavoriteCurrency(@he0 input: DcaRequest): ym8<DataWrapper<Any>>
}
