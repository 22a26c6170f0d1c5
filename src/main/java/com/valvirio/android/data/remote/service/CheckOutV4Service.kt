package com.valvirio.android.data.remote.service

import com.valvirio.android.CreditCardList
import com.valvirio.android.DataWrapper
import retrofit2.http.GET as f04
import retrofit2.Response as ym8

interface CheckOutV4Service {

    /**
     * Same path and return type as CheckOutService.checkOutListSavedCards.
     */
    @f04("credit_cards")
    suspend fun checkOutListSavedCards()
            : ym8<DataWrapper<CreditCardList>>
}
