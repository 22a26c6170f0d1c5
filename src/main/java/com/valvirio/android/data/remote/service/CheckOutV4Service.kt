/*
 * Declares the same credit_cards GET and CreditCardList result as CheckOutService. The Retrofit
 * instance that creates it sets the base URL it reaches.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.CreditCardList
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.Response

interface CheckOutV4Service {

    @GET("credit_cards")
    suspend fun checkOutListSavedCards()
            : Response<DataWrapper<CreditCardList>>
}
