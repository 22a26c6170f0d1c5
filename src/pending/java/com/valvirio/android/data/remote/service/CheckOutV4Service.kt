package com.valvirio.android.data.remote.service

import com.valvirio.android.CreditCardList
import com.valvirio.android.DataWrapper
import com.valvirio.android.f04
import com.valvirio.android.ym8

interface CheckOutV4Service {

    /**
     * Same path and return type as CheckOutService.checkOutListSavedCards.
     */
    @f04("credit_cards")
    suspend fun checkOutListSavedCards()
            : ym8<DataWrapper<CreditCardList>>
}
