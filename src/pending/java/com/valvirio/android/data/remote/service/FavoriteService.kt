package com.valvirio.android.data.remote.service

import com.valvirio.android.DataWrapper
import com.valvirio.android.DcaRequest
import com.valvirio.android.he0
import com.valvirio.android.vc7
import com.valvirio.android.ym8

interface FavoriteService {
    /**
     * The body reuses DcaRequest, and the response is DataWrapper<Any> rather than Any?.
     */
    @vc7("user_crypto_currency_favorites/favorite")
    suspend fun setFavoriteCurrency(@he0 input: DcaRequest): ym8<DataWrapper<Any>>
}
