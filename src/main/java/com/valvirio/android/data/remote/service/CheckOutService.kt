/*
 * Card-payment endpoints that add, list, delete and set a primary card, and read the
 * supported-card info. It also fetches a card's state by bin and a payment's status by session id.
 * Cards are addressed by uuid in the path.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.CardItem
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.CreditCardList
import com.valvirio.android.CreditCardState
import com.valvirio.android.DataWrapper
import com.valvirio.android.AddCardRequest
import com.valvirio.android.SupportedCardInfo
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.Response

interface CheckOutService {

    /**
     * The body is DataWrapper nested twice, so callers unwrap two layers to reach the CardItem.
     */
    @POST("credit_cards")
    suspend fun checkOutAddCard(@Body request: AddCardRequest)
    : Response<DataWrapper<DataWrapper<CardItem>>>

    @GET("credit_cards/info")
    suspend fun checkOutSupportedCard(): Response<DataWrapper<SupportedCardInfo>>

    @GET("credit_cards")
    suspend fun checkOutListSavedCards()
    : Response<DataWrapper<CreditCardList>>

    @DELETE("credit_cards/{uuid}")
    suspend fun checkOutDeleteCard(@Path("uuid") uuid: String)
    : Response<DataWrapper<ApiMessage>>

    /**
     * The session id is sent under the hyphenated query name "cko-session-id", not under the
     * Kotlin parameter name.
     */
    @GET("v1_orders/checkout_payment_completed")
    suspend fun checkOutPaymentStatus(@Query("cko-session-id") ssID: String)
    : Response<DataWrapper<CheckoutPaymentStatus>>

    /**
     * PUT with only the uuid in the path and no body; the result is an ApiMessage.
     */
    @PUT("credit_cards/{uuid}/set_primary_card")
    suspend fun checkOutSetPrimaryCard(@Path("uuid") uuid: String)
    : Response<DataWrapper<ApiMessage>>

    /**
     * The bin string is sent unchanged as the "bin" query value.
     */
    @GET("bin_restricted_infos/bin_info")
    suspend fun getCreditCardState(@Query("bin") bin: String)
    : Response<DataWrapper<CreditCardState>>
}
